/*
 * Applies a loaded terms response to the conditions view: it clears loading, shows the content
 * text and hides any inline error.
 */
package app.conditions;

import ru.pelvonor.farmakopeika.domain.models.response.Terms;
import ru.pelvonor.farmakopeika.presentation.main.conditions.ConditionsPresenterCallback;

public final class TermsConsumer<T> implements io.reactivex.functions.Consumer {
    public final ConditionsPresenterCallback owner;

    public TermsConsumer(ConditionsPresenterCallback owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object terms) {
        Terms term = (Terms) terms;
        ((ConditionsView)owner.presenter.getViewState()).setLoading(false);
        String content = term.getContent();
        // Null content leaves the conditions already shown in place, but loading and the error are
        // still cleared.
        if (content != null) ((ConditionsView)owner.presenter.getViewState()).setConditions(content);
        ((ConditionsView)owner.presenter.getViewState()).setError(false,null, null);
    }
}

/*
 * Success callback for the terms load. It shows the regulation text, hides the progress bar and
 * clears any error state on the terms view.
 */
package app.card.terms;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.domain.models.Regulation;
import ru.pelvonor.farmakopeika.domain.models.response.ConditionResponse;
import ru.pelvonor.farmakopeika.presentation.main.card.terms.TermsPresenter;

public final class TermsLoadedConsumer implements Consumer {
    public final TermsPresenter presenter;

    public TermsLoadedConsumer(TermsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        ConditionResponse conditionResponse = (ConditionResponse) value;
        TermsView viewState = this.presenter.getViewState();
        Regulation regulations = conditionResponse.getRegulations();

        // A missing Regulation and missing content both end up as an empty string, so setCondition
        // never receives null from here.
        String content = regulations != null ? regulations.getContent() : null;

        if (content == null) {
            content = "";
        }

        viewState.setCondition(content);
        this.presenter.getViewState().showProgressBar(false);
        // Clearing with a null title and text replaces any earlier error the view state kept, so a
        // view attaching later sees no error.
        this.presenter.getViewState().setError(false, null, null);
    }
}

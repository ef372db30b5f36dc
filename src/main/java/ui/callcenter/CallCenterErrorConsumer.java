/*
 * Reports a failed call-center load: the Throwable goes to the presenter's shared handleError, and
 * then the loading state is switched off through the view state.
 */
package ui.callcenter;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.presentation.main.help.HelpPresenter$CallCenterLoader;

public final class CallCenterErrorConsumer<T> implements Consumer {
    public final HelpPresenter$CallCenterLoader presenter;

    public CallCenterErrorConsumer(HelpPresenter$CallCenterLoader loader) {
        this.presenter = loader;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        BasePresenter basePresenter = this.presenter.helpPresenter;
        // The setLoading(false) call must come after this, or the screen stays in its loading
        // state after a failure.
        basePresenter.handleError(th);
        ((CallCenterView) this.presenter.helpPresenter.getViewState()).setLoading(false);
    }
}

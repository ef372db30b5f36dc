/*
 * Delivers a successful call-center load to the screen. The response goes to the view state of the
 * loader's helpPresenter through setCallCenter, and then loading is switched off through the same
 * view state.
 */
package ui.callcenter;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.domain.models.response.CallCenterResponse;
import ru.pelvonor.farmakopeika.presentation.main.help.HelpPresenter$CallCenterLoader;

public final class CallCenterResponseConsumer<T> implements Consumer {
    public final HelpPresenter$CallCenterLoader presenter;

    public CallCenterResponseConsumer(HelpPresenter$CallCenterLoader loader) {
        this.presenter = loader;
    }

    @Override
    public void accept(Object o) {
        // The cast throws ClassCastException if the stream emits anything other than a
        // CallCenterResponse.
        CallCenterResponse callCenterResponse = (CallCenterResponse) o;
        HelpPresenter$CallCenterLoader loader = this.presenter;
        ((CallCenterView) loader.helpPresenter.getViewState()).setCallCenter(callCenterResponse);
        ((CallCenterView) this.presenter.helpPresenter.getViewState()).setLoading(false);
    }
}

/*
 * Shows a response's slider on the main view, clears the slider and global errors, and marks slot
 * 0 of loadingFlags before updating the loading state.
 */
package app.main;

import app.common.view.UiExtensions;
import ru.pelvonor.farmakopeika.domain.models.Slider;
import ru.pelvonor.farmakopeika.domain.models.response.SliderResponse;
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;

public final class SliderConsumer<T> implements io.reactivex.functions.Consumer {
    public final /* synthetic */ MainPresenter presenter;

    public SliderConsumer(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override // d.c.u.c_2
    public void accept(Object obj) {
        Slider slider = ((SliderResponse) obj).getSlider();
        // A response without a slider keeps the view's current slider, but the error clearing and
        // flag update below still run.
        if (slider != null) {
            this.presenter.getViewState().setSliders(slider);
        }
        this.presenter.getViewState().setSliderError(false, null, null);
        this.presenter.getViewState().setAllError(false, null, null);
        kotlin.collections.CollectionsKt.toMutableList(this.presenter.loadingFlags);
        this.presenter.loadingFlags.set(0, true);
        this.presenter.updateLoadingState();
    }
}

/*
 * Sends a slider failure to handleError with the tag "slider", then marks slot 0 of loadingFlags,
 * the slot SliderConsumer sets on success, so the loading state is updated even when the slider
 * request fails.
 */
package app.main;

import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;

public final class SliderErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final /* synthetic */ MainPresenter presenter;

    public SliderErrorConsumer(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override // d.c.u.c_2
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        MainPresenter mainPresenter = this.presenter;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(th, "error");
        MainPresenter.handleError(mainPresenter, th, "slider");
        this.presenter.loadingFlags.set(0, true);
        this.presenter.updateLoadingState();
    }
}

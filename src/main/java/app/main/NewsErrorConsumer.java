/*
 * Sends a news failure to handleError with the tag "news", then marks slot 1 of loadingFlags, the
 * slot NewsConsumer sets on success, so the loading state is updated on failure too.
 */
package app.main;

import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;

public final class NewsErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final /* synthetic */ MainPresenter presenter;

    public NewsErrorConsumer(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override // d.c.u.c_2
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        MainPresenter mainPresenter = this.presenter;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(th, "error");
        MainPresenter.handleError(mainPresenter, th, "news");
        this.presenter.loadingFlags.set(1, true);
        this.presenter.updateLoadingState();
    }
}

/*
 * RxJava error callback on the main presenter. It shows the error, sets slot 3 of loadingFlags to
 * true, and then asks the presenter to recompute its loading state.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;

public final class ErrorResetConsumer<T> implements io.reactivex.functions.Consumer {

    public final MainPresenter presenter;

    public ErrorResetConsumer(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable error = (Throwable) o;
        BasePresenter presenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(error, "it");
        presenter.showError(error);
        // Set before calling updateLoadingState so that the update sees the new flag value.
        this.presenter.loadingFlags.set(3, Boolean.TRUE);
        this.presenter.updateLoadingState();
    }
}

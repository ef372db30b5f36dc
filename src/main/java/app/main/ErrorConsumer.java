/*
 * Forwards a stream error to the presenter's onError and does nothing else: no loading flag or
 * section error is set here.
 */
package app.main;

import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;

public final class ErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final /* synthetic */ MainPresenter presenter;

    public ErrorConsumer(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override // d.c.u.c_2
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        BasePresenter basePresenter = this.presenter;
        // Throws a NullPointerException if the delivered error is null, before onError runs.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(th, "error");
        basePresenter.onError(th);
    }
}

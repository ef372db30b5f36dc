/*
 * RxJava error consumer for the BelbeTec presenter that first reports failure to a caller-supplied
 * callback with false and then passes the Throwable to handleError.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.presentation.main.search.good.BelbeTecPresenter;

public final class BelbeTecLoadErrorConsumer<T> implements Consumer {
    public final BelbeTecPresenter presenter;
    public final Function1 callback;

    public BelbeTecLoadErrorConsumer(BelbeTecPresenter belbeTecPresenter, Function1 callback) {
        this.presenter = belbeTecPresenter;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        // The callback runs first, so the caller learns of the failure even if the null check or
        // handleError throws afterwards.
        this.callback.invoke(Boolean.FALSE);
        BelbeTecPresenter belbeTecPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(th, "it");
        belbeTecPresenter.handleError(th);
    }
}

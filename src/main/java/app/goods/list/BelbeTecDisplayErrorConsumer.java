/*
 * RxJava error consumer that passes every Throwable it receives to the BelbeTecPresenter's
 * handleError.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.presentation.main.search.good.BelbeTecPresenter;

public final class BelbeTecDisplayErrorConsumer<T> implements Consumer {
    public final BelbeTecPresenter presenter;

    public BelbeTecDisplayErrorConsumer(BelbeTecPresenter belbeTecPresenter) {
        this.presenter = belbeTecPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        BelbeTecPresenter belbeTecPresenter = this.presenter;
        // A null throwable throws here, before handleError is reached.
        Intrinsics.checkNotNullExpressionValue(th, "error");
        belbeTecPresenter.handleError(th);
    }
}

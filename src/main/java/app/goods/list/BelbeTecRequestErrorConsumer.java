/*
 * RxJava error consumer that passes each Throwable to the BelbeTecPresenter's handleError.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.presentation.main.search.good.BelbeTecPresenter;

public final class BelbeTecRequestErrorConsumer<T> implements Consumer {
    public final BelbeTecPresenter presenter;

    public BelbeTecRequestErrorConsumer(BelbeTecPresenter belbeTecPresenter) {
        this.presenter = belbeTecPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        BelbeTecPresenter belbeTecPresenter = this.presenter;
        // A null throwable throws here, and handleError is not called.
        Intrinsics.checkNotNullExpressionValue(th, "it");
        belbeTecPresenter.handleError(th);
    }
}

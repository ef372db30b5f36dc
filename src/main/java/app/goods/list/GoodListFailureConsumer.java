/*
 * RxJava error consumer that passes each Throwable to the GoodListPresenter's handleError.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;

public final class GoodListFailureConsumer<T> implements Consumer {
    public final GoodListPresenter presenter;

    public GoodListFailureConsumer(GoodListPresenter goodListPresenter) {
        this.presenter = goodListPresenter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        GoodListPresenter goodListPresenter = this.presenter;
        // A null throwable throws here, and handleError is never reached.
        Intrinsics.checkNotNullExpressionValue(th, "error");
        goodListPresenter.handleError(th);
    }
}

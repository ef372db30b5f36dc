/*
 * RxJava error consumer that routes each Throwable to the handleError of the presenter owning the
 * given GoodQueryFilter.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;

public final class GoodListSearchErrorConsumer<T> implements Consumer {
    public final GoodListPresenter.GoodQueryFilter handler;

    public GoodListSearchErrorConsumer(GoodListPresenter.GoodQueryFilter goodQueryFilter) {
        this.handler = goodQueryFilter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        GoodListPresenter goodListPresenter = this.handler.owner;
        // A null throwable throws here, before handleError is reached.
        Intrinsics.checkNotNullExpressionValue(th, "error");
        goodListPresenter.handleError(th);
    }
}

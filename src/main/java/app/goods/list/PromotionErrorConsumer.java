/*
 * RxJava error consumer that passes each Throwable to handleError, called through the
 * PromotionInfoPresenter viewed as a BasePresenter.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.presentation.main.search.good.PromotionInfoPresenter;

public final class PromotionErrorConsumer<T> implements Consumer {
    public final PromotionInfoPresenter presenter;

    public PromotionErrorConsumer(PromotionInfoPresenter promotionInfoPresenter) {
        this.presenter = promotionInfoPresenter;
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        BasePresenter basePresenter = this.presenter;
        // A null throwable throws here, so handleError is never called with null.
        Intrinsics.checkNotNullExpressionValue(th, "it");
        basePresenter.handleError(th);
    }
}

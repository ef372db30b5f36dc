/*
 * Handles a failed request for one good. The error goes to the presenter's shared error handling,
 * then the view is told the good is not in the basket, the false counterpart of the success path's
 * updateGood call.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;

public final class GoodErrorConsumer<T> implements Consumer<Throwable> {
    public final Good $good;
    public final GoodListPresenter presenter;

    public GoodErrorConsumer(GoodListPresenter goodListPresenter, Good good) {
        this.presenter = goodListPresenter;
        this.$good = good;
    }

    @Override
    public final void accept(Throwable throwable) {
        Throwable error = throwable;
        GoodListPresenter goodListPresenter = this.presenter;
        // Throws if the error is null, before the presenter sees it.
        Intrinsics.checkNotNullExpressionValue(error, "it");
        goodListPresenter.handleError(error);
        this.presenter.getViewState().updateGood(this.$good, false);
    }
}

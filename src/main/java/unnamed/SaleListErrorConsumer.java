/*
 * RxJava error consumer bound to a SaleListPresenter.GoodsLoader. Both types cast the value to
 * Throwable, turn off the loading indicator through the presenter's view state and then pass the
 * error to the presenter's handleError.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import app.ui.salelist.SaleListView;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.presentation.main.sale_list.SaleListPresenter;
import ru.pelvonor.farmakopeika.presentation.main.sale_list.SaleListPresenter.GoodsLoader;

public final class SaleListErrorConsumer<T> implements Consumer {
    public final int type;

    public SaleListErrorConsumer(int type, Object target) {
        this.type = type;
        this.target = target;
    }
    public final Object target;

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 0: {
                // The loading state is cleared before handleError runs, so whatever it shows
                // appears with the indicator already off.
                Throwable throwable = (Throwable)value;
                ((SaleListView) ((SaleListPresenter.GoodsLoader) this.target).presenter.getViewState()).showLoading(false);
                SaleListPresenter presenter = ((SaleListPresenter.GoodsLoader) this.target).presenter;
                // Throws if a null error arrives, before handleError is reached.
                Intrinsics.checkNotNullExpressionValue(throwable, "error");
                presenter.handleError(throwable);
                return;
            }
            case 1: {
                Throwable throwable = (Throwable)value;
                ((SaleListView) ((SaleListPresenter.GoodsLoader) this.target).presenter.getViewState()).showLoading(false);
                SaleListPresenter presenter = ((SaleListPresenter.GoodsLoader) this.target).presenter;
                Intrinsics.checkNotNullExpressionValue(throwable, "error");
                presenter.handleError(throwable);
                return;
            }
            default:
                // Any type other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }
}

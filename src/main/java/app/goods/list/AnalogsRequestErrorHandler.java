/*
 * Handles a failed analogs request: it hides the loading indicator on the owner's presenter view
 * first, then passes the error on to handleError.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.presentation.main.search.good.AnalogsPresenter;
import ru.pelvonor.farmakopeika.presentation.main.search.good.AnalogsPresenter.AnalogsOwner;

public final class AnalogsRequestErrorHandler<T> implements Consumer<Throwable> {
    public final AnalogsOwner owner;

    @Override
    public final void accept(final Throwable throwable) {
        ((GoodListView2)this.owner.presenter.getViewState()).setLoading(false);
        // Loading is turned off before the null check, so even a null Throwable, which makes the
        // check throw, leaves the indicator off.
        final AnalogsPresenter presenter = this.owner.presenter;
        Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        presenter.handleError(throwable);
    }

    public AnalogsRequestErrorHandler(final AnalogsOwner owner) {
        this.owner = owner;
    }
}

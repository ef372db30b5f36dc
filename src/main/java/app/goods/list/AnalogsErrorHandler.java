/*
 * Hands any error from an RxJava stream to AnalogsPresenter.handleError; the Kotlin null check
 * throws first on a null Throwable, so handleError never receives null.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.presentation.main.search.good.AnalogsPresenter;

public final class AnalogsErrorHandler<T> implements Consumer<Throwable> {
    public final AnalogsPresenter presenter;

    @Override
    public final void accept(final Throwable error) {
        Intrinsics.checkNotNullExpressionValue(error, "error");
        presenter.handleError(error);}
    
    public AnalogsErrorHandler(final AnalogsPresenter presenter) {
        this.presenter = presenter;
    }
}

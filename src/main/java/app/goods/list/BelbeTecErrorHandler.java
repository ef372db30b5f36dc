/*
 * Serves as an RxJava error callback for BelbeTecPresenter streams; its body is the same as
 * BelbeTecFailureHandler's, so the two behave alike.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.presentation.main.search.good.BelbeTecPresenter;

/**
 * Passes any error to BelbeTecPresenter.handleError. No view state is changed here.
 */
public final class BelbeTecErrorHandler<T> implements Consumer<Throwable> {
    public final BelbeTecPresenter presenter;

    @Override
    public final void accept(final Throwable error) {
        final BelbeTecPresenter belbeTecPresenter = this.presenter;
        // A null Throwable makes this Kotlin check throw, so handleError is reached only with a
        // real error.
        Intrinsics.checkNotNullExpressionValue(error, "error");
        belbeTecPresenter.handleError(error);
    }

    public BelbeTecErrorHandler(final BelbeTecPresenter presenter) {
        this.presenter = presenter;
    }
}

/*
 * Hands a stream error to the AnalogsPresenter reached through an AnalogsResultOwner and changes
 * no view state itself.
 */
package app.goods.list;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.presentation.main.search.good.AnalogsPresenter;
import ru.pelvonor.farmakopeika.presentation.main.search.good.AnalogsPresenter.AnalogsResultOwner;

public final class AnalogsFailureHandler<T> implements Consumer<Throwable> {
    public final AnalogsResultOwner owner;

    @Override
    public final void accept(final Throwable throwable) {
        // owner.presenter is read when the error arrives, not at construction; a null Throwable
        // stops at the check below before handleError.
        final AnalogsPresenter presenter = this.owner.presenter;
        Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        presenter.handleError(throwable);
    }

    public AnalogsFailureHandler(final AnalogsResultOwner owner) {
        this.owner = owner;
    }
}

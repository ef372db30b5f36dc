/*
 * Forwards any error from the city stream to the presenter's onError; unlike the section error
 * consumers, it sets no loading flag and no view error.
 */
package app.main;

import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;

public final class CityErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final /* synthetic */ MainPresenter presenter;

    public CityErrorConsumer(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override // d.c.u.c_2
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        BasePresenter basePresenter = this.presenter;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(th, "it");
        basePresenter.onError(th);
    }
}

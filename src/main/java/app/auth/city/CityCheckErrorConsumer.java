/*
 * RxJava error callback for the city-check presenter: it casts each emitted item to Throwable and
 * hands it to the presenter's showError.
 */
package app.auth.city;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.presentation.auth.city.CityCheckPresenter;

public final class CityCheckErrorConsumer<T> implements io.reactivex.functions.Consumer {

    public final CityCheckPresenter presenter;

    public CityCheckErrorConsumer(CityCheckPresenter cityCheckPresenter) {
        this.presenter = cityCheckPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable it = (Throwable) o;
        CityCheckPresenter cityCheckPresenter = this.presenter;
        // Throws a Kotlin null-check exception if the stream emits null instead of an error
        // object.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        cityCheckPresenter.showError(it);
    }
}

/*
 * RxJava error callback for the city-list presenter: it casts each emitted item to Throwable and
 * passes it to the presenter's showError.
 */
package app.auth.city;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.presentation.auth.city.CityListPresenter;

public final class CityListErrorConsumer<T> implements io.reactivex.functions.Consumer {

    public final CityListPresenter presenter;

    public CityListErrorConsumer(CityListPresenter cityListPresenter) {
        this.presenter = cityListPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable it = (Throwable) o;
        CityListPresenter cityListPresenter = this.presenter;
        // Throws a Kotlin null-check exception if the stream emits null rather than an error.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        cityListPresenter.showError(it);
    }
}

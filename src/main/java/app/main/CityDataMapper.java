/*
 * Maps a Pair of cities to a Flowable that first syncs the data of the response's city through
 * mainRepository and then emits the same Pair unchanged, so downstream steps receive the pair only
 * after the sync completes.
 */
package app.main;

import app.cart.repository.MainDataUseCase;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.response.CityResponse;
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;

public final class CityDataMapper<T, R> implements io.reactivex.functions.Function {
    public final /* synthetic */ MainPresenter presenter;

    public CityDataMapper(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override // d.c.u.e
    public Object apply(Object obj) {
        kotlin.Pair pair = (kotlin.Pair) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pair, "cities");
        MainDataUseCase mainDataUseCase = this.presenter.mainRepository;
        // mainRepository is a late-initialised property; reading it before it is set raises the
        // Kotlin uninitialized-property exception.
        if (mainDataUseCase == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
            throw null;
        }
        City city = ((CityResponse) pair.getSecond()).getCity();
        // A response without a city syncs a City built from null fields and false instead of
        // failing.
        return mainDataUseCase.syncCityData(city == null ? new City(null, null, false, null, null, null) : city).andThen(io.reactivex.Flowable.just(pair));
    }
}

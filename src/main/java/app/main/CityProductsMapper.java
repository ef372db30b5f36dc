/*
 * Maps each City to the promo products request from mainRepository, passing the city id as a
 * string together with the constant argument 1.
 */
package app.main;

import app.cart.repository.MainDataUseCase;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;

public final class CityProductsMapper<T, R> implements io.reactivex.functions.Function {
    public final /* synthetic */ MainPresenter presenter;

    public CityProductsMapper(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override // d.c.u.e
    public Object apply(Object obj) {
        City city = (City) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(city, "it");
        // If mainRepository was never set, the Kotlin uninitialized-property exception is thrown
        // instead.
        MainDataUseCase mainDataUseCase = this.presenter.mainRepository;
        if (mainDataUseCase != null) {
            return mainDataUseCase.getPromoProducts(String.valueOf(city.getId()), 1);
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
        throw null;
    }
}

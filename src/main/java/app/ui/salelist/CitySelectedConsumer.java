/*
 * Runs when a city is chosen. It requests the promo-products page at the presenter's current
 * pageIndex for that city's id. PromoPageConsumer handles the result, and PromoErrorConsumer
 * handles a failure. The subscription is registered with the presenter through addDisposable so it
 * can be disposed together with it.
 */
package app.ui.salelist;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.main.sale_list.SaleListPresenter;

public final class CitySelectedConsumer<T> implements io.reactivex.functions.Consumer {
    public final SaleListPresenter presenter;

    public CitySelectedConsumer(SaleListPresenter saleListPresenter) {
        this.presenter = saleListPresenter;
    }

    @Override
    public void accept(Object o) {
        City city = (City) o;
        Integer id;
        // A null city, or a city with a null id, reaches the request as the text "null", because
        // String.valueOf turns a null Integer into that string.
        if (city != null) {
            id = city.getId();
        } else {
            id = null;
        }
        SaleListPresenter saleListPresenter = this.presenter;
        // Запрашивает следующую страницу акционных товаров для города
        io.reactivex.disposables.Disposable disposable = saleListPresenter.getMainRepository().getPromoProducts(String.valueOf(id), this.presenter.pageIndex).subscribe(new PromoPageConsumer<>(this), new PromoErrorConsumer<>(this));
        // Kotlin not-null check on the returned Disposable before it is registered with the
        // presenter.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(disposable, "mainRepository.getPromoP\u2026                       })");
        saleListPresenter.addDisposable(disposable);
    }
}

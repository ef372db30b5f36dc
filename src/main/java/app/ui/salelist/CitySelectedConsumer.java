package app.ui.salelist;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.main.sale_list.SaleListPresenter;

public final class CitySelectedConsumer<T> implements d.c.u.c_2 {
    public final SaleListPresenter presenter;

    public CitySelectedConsumer(SaleListPresenter saleListPresenter) {
        this.presenter = saleListPresenter;
    }

    @Override
    public void j(Object o) {
        City city = (City) o;
        Integer id;
        // A null city sends the id as the text "null", since String.valueOf on a null Integer
        // gives that.
        if (city != null) {
            id = city.getId();
        } else {
            id = null;
        }
        SaleListPresenter saleListPresenter = this.presenter;
        // Запрашивает следующую страницу акционных товаров для города
        d.c.s.b disposable = saleListPresenter.getMainRepository().getPromoProducts(String.valueOf(id), this.presenter.pageIndex).p(new PromoPageConsumer<>(this), new PromoErrorConsumer<>(this));
        g0.d0.c.l.d(disposable, "mainRepository.getPromoP\u2026                       })");
        // pageIndex is read when the request is made, and PromoPageConsumer advances it only after
        // a successful response.
        saleListPresenter.addDisposable(disposable);
    }
}

package app.ui.salelist;

import ru.pelvonor.farmakopeika.presentation.main.sale_list.SaleListPresenter;

public final class AnalogsErrorConsumer<T> implements d.c.u.c_2 {
    public final SaleListPresenter.FavoriteGoodsLoader loader;

    public AnalogsErrorConsumer(SaleListPresenter.FavoriteGoodsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void j(Object o) {
        Throwable th = (Throwable) o;
        SaleListPresenter saleListPresenter = this.loader.presenter;
        g0.d0.c.l.d(th, "it");
        // On failure, goodsCache and the shown favourites keep their previous values. Only
        // handleError runs.
        saleListPresenter.handleError(th);
    }
}

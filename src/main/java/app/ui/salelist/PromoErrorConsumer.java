package app.ui.salelist;

public final class PromoErrorConsumer<T> implements d.c.u.c_2 {
    public final CitySelectedConsumer citySelectedConsumer;

    public PromoErrorConsumer(CitySelectedConsumer citySelectedConsumer) {
        this.citySelectedConsumer = citySelectedConsumer;
    }

    @Override
    public void j(Object o) {
        // The error is not passed to handleError. The view gets g0.y.l.a_4 as the next page, and
        // pageIndex stays unchanged.
        Throwable th = (Throwable) o;
        ((SaleListView) this.citySelectedConsumer.presenter.getViewState()).showNextSaleList(g0.y.l.a_4);
    }
}

/*
 * Error callback of the next-page promo request. It sends an empty next-sale list to the view.
 * pageIndex is not advanced, so the next CitySelectedConsumer request asks for the same page
 * again.
 */
package app.ui.salelist;

public final class PromoErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final CitySelectedConsumer citySelectedConsumer;

    public PromoErrorConsumer(CitySelectedConsumer citySelectedConsumer) {
        this.citySelectedConsumer = citySelectedConsumer;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        ((SaleListView) this.citySelectedConsumer.presenter.getViewState()).showNextSaleList(kotlin.collections.EmptyList.INSTANCE);
    }
}

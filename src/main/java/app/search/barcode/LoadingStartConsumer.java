/*
 * Subscription hook of the barcode lookup. When the request stream is subscribed, it sets the
 * presenter's view state to loading and ignores the object it receives.
 */
package app.search.barcode;

public final class LoadingStartConsumer<T> implements io.reactivex.functions.Consumer {
    public final BarcodeSearchConsumer searchConsumer;

    public LoadingStartConsumer(BarcodeSearchConsumer barcodeSearchConsumer) {
        this.searchConsumer = barcodeSearchConsumer;
    }

    @Override
    public void accept(Object obj) {
        this.searchConsumer.presenter.getViewState().setLoading(true);
    }
}

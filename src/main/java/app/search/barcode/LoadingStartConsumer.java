package app.search.barcode;

/**
 * Turns loading on when the barcode request starts. Its argument is ignored.
 */
public final class LoadingStartConsumer<T> implements d.c.u.c_2 {
    public final BarcodeSearchConsumer searchConsumer;

    public LoadingStartConsumer(BarcodeSearchConsumer barcodeSearchConsumer) {
        this.searchConsumer = barcodeSearchConsumer;
    }

    @Override
    public void j(Object obj) {
        this.searchConsumer.presenter.getViewState().setLoading(true);
    }
}

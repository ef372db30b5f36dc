/*
 * Terminate hook of the barcode lookup. After the stream completes or fails, it sets the
 * presenter's view state back to not loading, pairing with LoadingStartConsumer.
 */
package app.search.barcode;

public final class LoadingStopAction implements io.reactivex.functions.Action {
    public final BarcodeSearchConsumer searchConsumer;

    public LoadingStopAction(BarcodeSearchConsumer barcodeSearchConsumer) {
        this.searchConsumer = barcodeSearchConsumer;
    }

    @Override
    public final void run() {
        this.searchConsumer.presenter.getViewState().setLoading(false);
    }
}

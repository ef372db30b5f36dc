package app.search.barcode;

import ru.pelvonor.farmakopeika.presentation.main.search.barcode.BarcodeReaderPresenter;

/**
 * Passes a failed barcode lookup to the reader presenter's onError.
 */
public final class BarcodeErrorConsumer<T> implements d.c.u.c_2 {
    public final BarcodeSearchConsumer searchConsumer;

    public BarcodeErrorConsumer(BarcodeSearchConsumer barcodeSearchConsumer) {
        this.searchConsumer = barcodeSearchConsumer;
    }

    @Override
    public void j(Object obj) {
        Throwable th = (Throwable) obj;
        BarcodeReaderPresenter barcodeReaderPresenter = this.searchConsumer.presenter;
        barcodeReaderPresenter.onError(th);
    }
}

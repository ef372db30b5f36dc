/*
 * Error callback of the barcode lookup subscription. It casts the received object to Throwable and
 * passes it to the presenter's onError. By then the stream's terminate hook has already set
 * loading to false.
 */
package app.search.barcode;

import ru.pelvonor.farmakopeika.presentation.main.search.barcode.BarcodeReaderPresenter;

public final class BarcodeErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final BarcodeSearchConsumer searchConsumer;

    public BarcodeErrorConsumer(BarcodeSearchConsumer barcodeSearchConsumer) {
        this.searchConsumer = barcodeSearchConsumer;
    }

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        BarcodeReaderPresenter barcodeReaderPresenter = this.searchConsumer.presenter;
        barcodeReaderPresenter.onError(th);
    }
}

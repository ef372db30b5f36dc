/*
 * Starts the barcode lookup once a city arrives. The city's id as a string and the stored barcode
 * go to the presenter's scan repository, and the returned stream is wired to the loading, success
 * and error callbacks. Each of those callbacks holds this consumer so it can reach the presenter.
 */
package app.search.barcode;

import app.data.remote.catalog.AnalogApi;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.response.AnalogResponse;
import ru.pelvonor.farmakopeika.presentation.main.search.barcode.BarcodeReaderPresenter;

public final class BarcodeSearchConsumer<T> implements io.reactivex.functions.Consumer {
    public final BarcodeReaderPresenter presenter;
    public final String barcode;

    public BarcodeSearchConsumer(BarcodeReaderPresenter barcodeReaderPresenter, String str) {
        this.presenter = barcodeReaderPresenter;
        this.barcode = str;
    }

    @Override
    public void accept(Object obj) {
        Number id = ((City) obj).getId();
        // A city without an id starts no request and changes nothing on screen.
        if (id != null) {
            int intValue = id.intValue();
            BarcodeReaderPresenter presenter = this.presenter;
            AnalogApi searchRepository = presenter.scanRepository;
            // Поиск товаров по штрихкоду в выбранном городе
            io.reactivex.Flowable<AnalogResponse> analogs = searchRepository.getAnalogs(String.valueOf(intValue), this.barcode).doOnSubscribe(new LoadingStartConsumer<>(this));
            LoadingStopAction loadingStopAction = new LoadingStopAction(this);
            // doOnTerminate clears loading on completion or error, before the error callback runs.
            // Disposing the subscription does not trigger it.
            io.reactivex.disposables.Disposable subscription = analogs.doOnTerminate(loadingStopAction)
                    .subscribe(new AnalogResponseConsumer<>(this), new BarcodeErrorConsumer<>(this));
            presenter.addDisposable(subscription);
        }
    }
}

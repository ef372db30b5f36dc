package app.search.barcode;

import app.data.remote.catalog.AnalogApi;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.domain.models.response.AnalogResponse;
import ru.pelvonor.farmakopeika.presentation.main.search.barcode.BarcodeReaderPresenter;

/**
 * Receives the selected city and starts the barcode search in it.
 */
public final class BarcodeSearchConsumer<T> implements d.c.u.c_2 {
    public final BarcodeReaderPresenter presenter;
    public final String barcode;

    public BarcodeSearchConsumer(BarcodeReaderPresenter barcodeReaderPresenter, String str) {
        this.presenter = barcodeReaderPresenter;
        this.barcode = str;
    }

    @Override
    public void j(Object obj) {
        Number id = ((City) obj).getId();
        // A city without an id starts no request, so loading is never turned on.
        if (id != null) {
            int intValue = id.intValue();
            BarcodeReaderPresenter presenter = this.presenter;
            AnalogApi searchRepository = presenter.searchRepository;
            // Поиск товаров по штрихкоду в выбранном городе
            d.c.f<AnalogResponse> analogs = searchRepository.getAnalogs(String.valueOf(intValue), this.barcode).i(new LoadingStartConsumer<>(this));
            // One instance is shared by both arguments below. It only sets loading to false, so
            // running it twice is harmless.
            LoadingStopAction loadingStopAction = new LoadingStopAction(this);
            d.c.s.b subscription = analogs.h(d.c.v.b.a.d_4, new d.c.v.b.a.a_2<>(loadingStopAction), loadingStopAction, d.c.v.b.a.c)
                    .p(new AnalogResponseConsumer<>(this), new BarcodeErrorConsumer<>(this));
            // The subscription is handed to the presenter. Nothing in this class keeps or disposes
            // it.
            presenter.addSubscription(subscription);
        }
    }
}

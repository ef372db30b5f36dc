/*
 * Error consumer held by a LoadPharmaciesConsumer: it casts the value to Throwable and calls
 * handleError on the outer presenter reached through this$0.this$0, the same handling that
 * ErrorHandler uses.
 */
package app.valvinix.pharmacy;

import ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy.SelectPharmacyPresenter;
import ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy.SelectPharmacyPresenter$LoadPharmaciesConsumer;

public final class PharmacyErrorHandler<T> implements io.reactivex.functions.Consumer {
    public final SelectPharmacyPresenter$LoadPharmaciesConsumer this$0;

    public PharmacyErrorHandler(SelectPharmacyPresenter$LoadPharmaciesConsumer consumer) {
        super();
        this$0 = consumer;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        SelectPharmacyPresenter presenter = this$0.this$0;
        presenter.handleError(throwable);
    }
}

/*
 * Error consumer that casts its input to Throwable and passes it to the presenter's handleError;
 * any other value type fails with a ClassCastException at the cast.
 */
package app.valvinix.pharmacy;

import ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy.SelectPharmacyPresenter;

public final class ErrorHandler<T> implements io.reactivex.functions.Consumer {
    public final SelectPharmacyPresenter this$0;

    public ErrorHandler(SelectPharmacyPresenter presenter) {
        super();
        this$0 = presenter;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        SelectPharmacyPresenter presenter = this$0;
        presenter.handleError(throwable);
    }
}

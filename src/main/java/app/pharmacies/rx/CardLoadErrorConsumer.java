package app.pharmacies.rx;

import g0.d0.c.l;

import ru.pelvonor.farmakopeika.presentation.main.pharmacies.PharmacyCardPresenter;

/**
 * Passes card loading errors to the presenter's handleError; the emitted value must be a Throwable
 * or the cast throws.
 */
public final class CardLoadErrorConsumer<T> implements d.c.u.c_2 {
    public final PharmacyCardPresenter presenter;

    public CardLoadErrorConsumer(PharmacyCardPresenter cardPresenter) {
        this.presenter = cardPresenter;
    }

    @Override
    public void j(Object o) {
        Throwable th2 = (Throwable) o;
        PharmacyCardPresenter cardPresenter = this.presenter;
        l.d(th2, "error");
        cardPresenter.handleError(th2);
    }
}

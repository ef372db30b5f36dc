package app.pharmacies.rx;

import g0.d0.c.l;

import ru.pelvonor.farmakopeika.presentation.main.pharmacies.PharmaciesPresenter;

/**
 * Hands every error from the pharmacies stream to the presenter's handleError; the emitted value
 * must be a Throwable or the cast throws.
 */
public final class PharmacyErrorConsumer<T> implements d.c.u.c_2 {
    public final PharmaciesPresenter presenter;

    public PharmacyErrorConsumer(PharmaciesPresenter pharmaciesPresenter) {
        this.presenter = pharmaciesPresenter;
    }

    @Override
    public void j(Object o) {
        Throwable th2 = (Throwable) o;
        PharmaciesPresenter pharmaciesPresenter = this.presenter;
        l.d(th2, "it");
        pharmaciesPresenter.handleError(th2);
    }
}

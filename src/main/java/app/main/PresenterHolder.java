/*
 * The final field pins one MainPresenter for the holder's life, so both callbacks report to the
 * same presenter.
 */
package app.main;

import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;

/**
 * Holds the main screen's presenter for the pharmacies callbacks (DeletePharmaciesConsumer,
 * DeleteErrorConsumer).
 */
public final class PresenterHolder {
    public final MainPresenter presenter;

    public PresenterHolder(MainPresenter presenter) {
        this.presenter = presenter;
    }
}

/*
 * Error handler for loading the card list; its only effect is hiding the loading indicator through
 * the presenter's view state, with no message or retry.
 */
package app.seldenex.support;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.presentation.main.card.SeldeNexPresenter;

public final class CardsErrorConsumer implements Consumer {
    @Override
    public final void accept(final Object obj) {
        final Throwable it = (Throwable) obj;
        this.presenter.getViewState().showLoading(false);
    }

    public CardsErrorConsumer(final SeldeNexPresenter presenter) {
        this.presenter = presenter;
    }

    public final SeldeNexPresenter presenter;
}

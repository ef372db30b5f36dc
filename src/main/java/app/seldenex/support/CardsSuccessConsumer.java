/*
 * Handles the card list response: hides loading, then either shows the cards or, when there are
 * none, swaps the current screen for the card-absent screen.
 */
package app.seldenex.support;

import java.util.Collection;

import io.reactivex.functions.Consumer;

import app.navigation2.CardAbsentScreen;

import ru.pelvonor.farmakopeika.domain.models.response.CardsResponse;
import ru.pelvonor.farmakopeika.presentation.main.card.SeldeNexPresenter;

import com.github.terrakok.cicerone.Router;

public final class CardsSuccessConsumer implements Consumer {
    @Override
    public final void accept(final Object obj) {
        final CardsResponse response = (CardsResponse) obj;
        this.presenter.getViewState().showLoading(false);
        final Collection collection = response.getCards();
        // A null or empty list is treated the same. replaceScreen swaps out the current screen
        // instead of pushing one; with no router set, nothing happens beyond hiding loading.
        if (collection == null || collection.isEmpty()) {
            final Router router = this.presenter.router;
            if (router != null) {
                router.replaceScreen(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, CardAbsentScreen.instance));
                return;
            }
            return;
        }
        ((CardsView) this.presenter.getViewState()).setCards(response.getCards());
    }

    public CardsSuccessConsumer(final SeldeNexPresenter presenter) {
        this.presenter = presenter;
    }

    public final SeldeNexPresenter presenter;
}

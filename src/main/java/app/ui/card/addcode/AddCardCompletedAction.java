/*
 * Runs when adding a card by code completes, and opens the card result screen with the ADDING
 * action, the SUCCESS state and no message.
 */
package app.ui.card.addcode;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import app.navigation2.GetCardResultDetailScreen;

import io.reactivex.functions.Action;

import ru.pelvonor.farmakopeika.presentation.main.card.add_card.AddCardCodePresenter;
import ru.pelvonor.farmakopeika.ui.main.card.add_card.GetCardResultFragment;

public final class AddCardCompletedAction implements Action {
    public final AddCardCodePresenter presenter;

    public AddCardCompletedAction(AddCardCodePresenter addCardCodePresenter) {
        this.presenter = addCardCodePresenter;
    }

    @Override
    public final void run() {
        Router router = this.presenter.router;
        // The presenter's router may be null; completion then causes no navigation and raises no
        // error.
        if (router != null) {
            router.navigateTo(FragmentScreen.Companion.invoke(null, true, new GetCardResultDetailScreen(GetCardResultFragment.CardAction.ADDING, GetCardResultFragment.ResultState.SUCCESS, null)));
        }
    }
}

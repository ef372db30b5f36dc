/*
 * Treats any failure of the card-issuing stream as an error outcome. It opens the card result
 * screen with the CREATING action, the ERROR state and no message, whatever the throwable is.
 */
package app.ui.card.agreement;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import app.navigation2.GetCardResultDetailScreen;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.presentation.main.card.agreement.CardAgreementPresenter;
import ru.pelvonor.farmakopeika.ui.main.card.add_card.GetCardResultFragment;

public final class CardAgreementErrorConsumer<T> implements Consumer<Throwable> {
    public final CardAgreementPresenter presenter;

    public CardAgreementErrorConsumer(CardAgreementPresenter cardAgreementPresenter) {
        this.presenter = cardAgreementPresenter;
    }

    @Override
    public void accept(Throwable th) {
        Router router = this.presenter.router;
        // With a null router the error is dropped with no screen change.
        if (router != null) {
            router.navigateTo(FragmentScreen.Companion.invoke(null, true, new GetCardResultDetailScreen(GetCardResultFragment.CardAction.CREATING, GetCardResultFragment.ResultState.ERROR, null)));
        }
    }
}

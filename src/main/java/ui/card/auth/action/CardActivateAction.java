/*
 * Handles a tapped card in a list. An active card makes it take the owning fragment's presenter
 * and that presenter's Cicerone router, then open a full-card screen built from the card number.
 * It always returns Unit, as a Kotlin Function1 must.
 */
package ui.card.auth.action;

import app.navigation2.FullCardScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.domain.models.Card;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.ui.main.card.SeldeNexFragment;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class CardActivateAction extends Lambda implements Function1 {
    public final SeldeNexFragment owner;

    public CardActivateAction(SeldeNexFragment callbacks) {
        super(1);
        this.owner = callbacks;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Card card2 = (Card) obj;
        Intrinsics.checkNotNullParameter(card2, "card");
        // Only active cards navigate. An inactive card falls straight through to the Unit return
        // and nothing happens.
        if (card2.isActive()) {
            BasePresenter presenter = this.owner.getPresenter();
            long number = card2.getNumber();
            Router router = presenter.router;
            // If the presenter has no router yet, the tap is dropped without an error.
            if (router != null) {
                router.navigateTo(FragmentScreen.Companion.invoke(null, true, new FullCardScreen(number)));
            }
        }
        return Unit.INSTANCE;
    }
}

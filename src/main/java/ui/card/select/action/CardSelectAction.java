/*
 * Callback for choosing a card on the card-select screen. It reads the chosen card's number and
 * saves it in global shared preferences under last_card_number through the presenter's repository,
 * then returns Unit.
 */
package ui.card.select.action;

import app.cart.repository.MainDataUseCase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.domain.models.Card;
import ru.pelvonor.farmakopeika.presentation.main.card.card_select.CardSelectPresenter;
import ru.pelvonor.farmakopeika.ui.main.card.card_select_fragment.CardSelectFragment;

public final class CardSelectAction extends Lambda implements Function1 {
    public final CardSelectFragment owner;

    public CardSelectAction(CardSelectFragment callbacks) {
        super(1);
        this.owner = callbacks;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Card it = (Card) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        CardSelectPresenter presenter = this.owner.getPresenter();
        long number = it.getNumber();
        // A null repository means the late-initialised property was never set, so the code throws
        // instead of skipping the save.
        MainDataUseCase mainDataUseCase = presenter.mainRepository;
        if (mainDataUseCase != null) {
            // The key holds a single number, so each choice replaces the last one: picking 1234
            // after 5678 leaves 1234 stored.
            mainDataUseCase.pref.getGlobalPrefs().edit().putLong("last_card_number", number).apply();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
        throw null;
    }
}

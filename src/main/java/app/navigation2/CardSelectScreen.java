package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import ru.pelvonor.farmakopeika.ui.main.card.card_select_fragment.CardSelectFragment;

public final class CardSelectScreen<A, R> implements Creator {
    public static final CardSelectScreen INSTANCE = new CardSelectScreen();

    /**
     * Builds a new fragment with no arguments. The argument must be non-null and is ignored.
     */
    @Override
    public Object create(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new CardSelectFragment();
    }

}

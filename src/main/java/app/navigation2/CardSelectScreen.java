package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.fragment.d_2;
import ru.pelvonor.farmakopeika.ui.main.card.card_select_fragment.CardSelectFragment;

public final class CardSelectScreen<A, R> implements d_2 {
    public static final CardSelectScreen INSTANCE = new CardSelectScreen();

    /**
     * Builds a new fragment with no arguments. The argument must be non-null and is ignored.
     */
    @Override
    public Object a(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new CardSelectFragment();
    }

}

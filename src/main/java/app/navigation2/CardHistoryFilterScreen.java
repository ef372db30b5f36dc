package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.fragment.d_2;
import ru.pelvonor.farmakopeika.ui.main.card.history.filter.CardHistoryFilterFragment;

public final class CardHistoryFilterScreen<A, R> implements d_2 {
    public static final CardHistoryFilterScreen INSTANCE = new CardHistoryFilterScreen();

    /**
     * Builds a new fragment with no arguments. A null argument throws, and anything else is
     * ignored.
     */
    @Override
    public Object a(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new CardHistoryFilterFragment();
    }

}

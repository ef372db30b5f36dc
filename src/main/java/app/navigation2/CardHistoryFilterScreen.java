package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import ru.pelvonor.farmakopeika.ui.main.card.history.filter.CardHistoryFilterFragment;

public final class CardHistoryFilterScreen<A, R> implements Creator {
    public static final CardHistoryFilterScreen INSTANCE = new CardHistoryFilterScreen();

    /**
     * Builds a new fragment with no arguments. A null argument throws, and anything else is
     * ignored.
     */
    @Override
    public Object create(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new CardHistoryFilterFragment();
    }

}

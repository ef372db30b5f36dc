package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.fragment.d_2;
import ru.pelvonor.farmakopeika.ui.main.card.history.CardHistoryFragment;

public final class CardHistoryScreen<A, R> implements d_2 {
    public static final CardHistoryScreen INSTANCE = new CardHistoryScreen();

    /**
     * A new fragment on every call. The argument must be non-null and is otherwise ignored.
     */
    @Override
    public Object a(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new CardHistoryFragment();
    }

}

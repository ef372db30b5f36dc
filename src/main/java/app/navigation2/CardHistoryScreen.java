package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import ru.pelvonor.farmakopeika.ui.main.card.history.CardHistoryFragment;

public final class CardHistoryScreen<A, R> implements Creator {
    public static final CardHistoryScreen INSTANCE = new CardHistoryScreen();

    /**
     * A new fragment on every call. The argument must be non-null and is otherwise ignored.
     */
    @Override
    public Object create(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new CardHistoryFragment();
    }

}

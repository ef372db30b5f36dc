package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.card.full_card.FullCardFragment;
import com.github.terrakok.cicerone.androidx.Creator;

public final class FullCardPlainScreen<A, R> implements Creator {
    /**
     * Shared instance. FullCardFragment is opened with no card number argument.
     */
    public static final FullCardPlainScreen INSTANCE = new FullCardPlainScreen<>();

    @Override
    public Object create(Object it) {
        return new FullCardFragment();
    }
}

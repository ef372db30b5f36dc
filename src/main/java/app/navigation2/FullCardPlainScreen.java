package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.card.full_card.FullCardFragment;
import app.navigation.fragment.d_2;

public final class FullCardPlainScreen<A, R> implements d_2 {
    /**
     * Shared instance. FullCardFragment is opened with no card number argument.
     */
    public static final FullCardPlainScreen INSTANCE = new FullCardPlainScreen<>();

    @Override
    public Object a(Object it) {
        return new FullCardFragment();
    }
}

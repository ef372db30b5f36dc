package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.card.CardFragment;
import app.navigation.fragment.d_2;

/**
 * Shared stateless instance. Each call builds a new card fragment, with no arguments.
 */
public final class CardScreen<A, R> implements d_2 {
    public static final app.navigation2.CardScreen instance = new app.navigation2.CardScreen();

    @Override
    public Object a(Object host) {
        Fragment fragment = new CardFragment();
        return fragment;
    }
}

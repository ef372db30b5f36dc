package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.card.absent.CardAbsentFragment;
import app.navigation.fragment.d_2;

/**
 * Shared stateless instance. Each call builds a new card-absent fragment, with no arguments.
 */
public final class CardAbsentScreen<A, R> implements d_2 {
    public static final app.navigation2.CardAbsentScreen instance = new app.navigation2.CardAbsentScreen();

    @Override
    public Object a(Object host) {
        Fragment fragment = new CardAbsentFragment();
        return fragment;
    }
}

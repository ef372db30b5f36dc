package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.card.absent.CardAbsentFragment;
import com.github.terrakok.cicerone.androidx.Creator;

/**
 * Shared stateless instance. Each call builds a new card-absent fragment, with no arguments.
 */
public final class CardAbsentScreen<A, R> implements Creator {
    public static final app.navigation2.CardAbsentScreen instance = new app.navigation2.CardAbsentScreen();

    @Override
    public Object create(Object host) {
        Fragment fragment = new CardAbsentFragment();
        return fragment;
    }
}

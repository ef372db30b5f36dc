package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.card.CardFragment;
import com.github.terrakok.cicerone.androidx.Creator;

/**
 * Shared stateless instance. Each call builds a new card fragment, with no arguments.
 */
public final class CardScreen<A, R> implements Creator {
    public static final app.navigation2.CardScreen instance = new app.navigation2.CardScreen();

    @Override
    public Object create(Object host) {
        Fragment fragment = new CardFragment();
        return fragment;
    }
}

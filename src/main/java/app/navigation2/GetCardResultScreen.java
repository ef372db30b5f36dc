/*
 * Builds GetCardResultFragment without the action, result and message that
 * GetCardResultDetailScreen supplies. One stateless INSTANCE is shared, and each create returns a
 * new fragment.
 */
package app.navigation2;

import ru.pelvonor.farmakopeika.ui.main.card.add_card.GetCardResultFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public final class GetCardResultScreen<A, R> implements Creator<FragmentFactory, Fragment> {
    public static final GetCardResultScreen INSTANCE = new GetCardResultScreen<>();

    @Override
    public Fragment create(FragmentFactory it) {
        return new GetCardResultFragment();
    }
}

package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.help.FaqFragment;
import app.navigation.fragment.d_2;

/**
 * Shared stateless instance. Opens FaqFragment without the "faq" argument that FaqDetailScreen
 * passes.
 */
public final class FaqScreen<A, R> implements d_2 {
    public static final app.navigation2.FaqScreen instance = new app.navigation2.FaqScreen();

    @Override
    public Object a(Object host) {
        Fragment fragment = new FaqFragment();
        return fragment;
    }
}

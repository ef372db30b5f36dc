/*
 * Creates the barcode reader fragment with no arguments, unlike BarcodeReaderFromMainScreen, which
 * sets a "from_main" flag.
 */
package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.search.BarcodeReaderFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class BarcodeReaderScreen implements Creator<FragmentFactory, Fragment> {
    /**
     * The creator has no state, so one shared instance is enough, and each create call builds a
     * new fragment.
     */
    public static final app.navigation2.BarcodeReaderScreen instance
            = new app.navigation2.BarcodeReaderScreen();

    @Override
    public Fragment create(FragmentFactory host) {
        Fragment fragment = new BarcodeReaderFragment();
        return fragment;
    }
}

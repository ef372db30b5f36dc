/*
 * Creates the barcode reader fragment and marks it as opened from the main screen.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.search.BarcodeReaderFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class BarcodeReaderFromMainScreen implements Creator<FragmentFactory, Fragment> {

    /**
     * The creator holds no state, so this one shared instance serves every navigation, and each
     * create call still returns a new fragment.
     */
    public static final app.navigation2.BarcodeReaderFromMainScreen instance
            = new app.navigation2.BarcodeReaderFromMainScreen();

    @Override
    public Fragment create(FragmentFactory host) {
        Fragment fragment = new BarcodeReaderFragment();
        Bundle bundle = new Bundle();
        // The flag is always true here. BarcodeReaderScreen opens the same fragment with no
        // arguments at all.
        bundle.putBoolean("from_main", true);
        fragment.setArguments(bundle);
        return fragment;
    }
}

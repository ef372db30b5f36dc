package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.search.BarcodeReaderFragment;
import com.github.terrakok.cicerone.androidx.Creator;

/**
 * Shared stateless instance. Each call builds a new barcode reader fragment, with no "from_main"
 * argument.
 */
public final class BarcodeReaderScreen<A, R> implements Creator {
    public static final app.navigation2.BarcodeReaderScreen instance
            = new app.navigation2.BarcodeReaderScreen();

    @Override
    public Object create(Object host) {
        Fragment fragment = new BarcodeReaderFragment();
        return fragment;
    }
}

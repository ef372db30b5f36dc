package app.navigation2;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.search.BarcodeReaderFragment;
import app.navigation.fragment.d_2;

/**
 * Shared stateless instance. Each call builds a new barcode reader fragment, with no "from_main"
 * argument.
 */
public final class BarcodeReaderScreen<A, R> implements d_2 {
    public static final app.navigation2.BarcodeReaderScreen instance
            = new app.navigation2.BarcodeReaderScreen();

    @Override
    public Object a(Object host) {
        Fragment fragment = new BarcodeReaderFragment();
        return fragment;
    }
}

package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.fragment.d_2;
import ru.pelvonor.farmakopeika.ui.main.ShowInformationWebViewFragment;

public final class ShowInformationWebViewScreen<A, R> implements d_2 {
    public static final ShowInformationWebViewScreen INSTANCE = new ShowInformationWebViewScreen();

    /**
     * Returns a fresh fragment per call. A null argument throws, and any other value is ignored.
     */
    @Override
    public Object a(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new ShowInformationWebViewFragment();
    }

}

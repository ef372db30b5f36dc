package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import ru.pelvonor.farmakopeika.ui.main.ShowInformationWebViewFragment;

public final class ShowInformationWebViewScreen<A, R> implements Creator {
    public static final ShowInformationWebViewScreen INSTANCE = new ShowInformationWebViewScreen();

    /**
     * Returns a fresh fragment per call. A null argument throws, and any other value is ignored.
     */
    @Override
    public Object create(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new ShowInformationWebViewFragment();
    }

}

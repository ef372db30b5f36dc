package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.fragment.d_2;
import ru.pelvonor.farmakopeika.ui.main.ShowInformationFragment;

public final class ShowInformationScreen<A, R> implements d_2 {
    public static final ShowInformationScreen INSTANCE = new ShowInformationScreen();

    /**
     * Returns a new fragment with no arguments. The argument is only null-checked.
     */
    @Override
    public Object a(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new ShowInformationFragment();
    }

}

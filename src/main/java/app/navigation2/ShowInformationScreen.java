package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import ru.pelvonor.farmakopeika.ui.main.ShowInformationFragment;

public final class ShowInformationScreen<A, R> implements Creator {
    public static final ShowInformationScreen INSTANCE = new ShowInformationScreen();

    /**
     * Returns a new fragment with no arguments. The argument is only null-checked.
     */
    @Override
    public Object create(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new ShowInformationFragment();
    }

}

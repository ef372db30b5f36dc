package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.fragment.d_2;
import ru.pelvonor.farmakopeika.ui.main.card.add_card.AddCardCodeFragment;

public final class AddCardCodeScreen<A, R> implements d_2 {
    public static final AddCardCodeScreen INSTANCE = new AddCardCodeScreen();

    /**
     * Builds a fresh fragment each call. The argument must be non-null but is never read.
     */
    @Override
    public Object a(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new AddCardCodeFragment();
    }

}

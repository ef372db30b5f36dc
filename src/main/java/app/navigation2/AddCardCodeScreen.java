package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import ru.pelvonor.farmakopeika.ui.main.card.add_card.AddCardCodeFragment;

public final class AddCardCodeScreen<A, R> implements Creator {
    public static final AddCardCodeScreen INSTANCE = new AddCardCodeScreen();

    /**
     * Builds a fresh fragment each call. The argument must be non-null but is never read.
     */
    @Override
    public Object create(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new AddCardCodeFragment();
    }

}

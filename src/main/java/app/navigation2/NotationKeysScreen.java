package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import ru.pelvonor.farmakopeika.ui.main.valvinix.NotationKeysFragment;

public final class NotationKeysScreen<A, R> implements Creator {
    public static final NotationKeysScreen INSTANCE = new NotationKeysScreen();

    /**
     * Builds a new fragment per call. The argument is only null-checked, never read.
     */
    @Override
    public Object create(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new NotationKeysFragment();
    }

}

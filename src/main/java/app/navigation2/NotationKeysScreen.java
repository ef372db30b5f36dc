package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.fragment.d_2;
import ru.pelvonor.farmakopeika.ui.main.valvinix.NotationKeysFragment;

public final class NotationKeysScreen<A, R> implements d_2 {
    public static final NotationKeysScreen INSTANCE = new NotationKeysScreen();

    /**
     * Builds a new fragment per call. The argument is only null-checked, never read.
     */
    @Override
    public Object a(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new NotationKeysFragment();
    }

}

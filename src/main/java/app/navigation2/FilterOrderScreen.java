package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.fragment.d_2;
import ru.pelvonor.farmakopeika.ui.main.valvinix.FilterOrderFragment;

public final class FilterOrderScreen<A, R> implements d_2 {
    public static final FilterOrderScreen INSTANCE = new FilterOrderScreen();

    /**
     * Creates a fresh fragment without arguments. A null argument throws, and anything else is
     * unused.
     */
    @Override
    public Object a(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new FilterOrderFragment();
    }

}

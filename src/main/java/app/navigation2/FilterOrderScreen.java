package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import ru.pelvonor.farmakopeika.ui.main.valvinix.FilterOrderFragment;

public final class FilterOrderScreen<A, R> implements Creator {
    public static final FilterOrderScreen INSTANCE = new FilterOrderScreen();

    /**
     * Creates a fresh fragment without arguments. A null argument throws, and anything else is
     * unused.
     */
    @Override
    public Object create(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new FilterOrderFragment();
    }

}

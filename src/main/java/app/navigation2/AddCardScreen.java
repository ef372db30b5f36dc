package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.fragment.d_2;
import ru.pelvonor.farmakopeika.ui.main.card.add_card.AddCardFragment;

public final class AddCardScreen<A, R> implements d_2 {
    public static final AddCardScreen INSTANCE = new AddCardScreen();

    /**
     * A fresh fragment every call. The argument is checked for null only.
     */
    @Override
    public Object a(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new AddCardFragment();
    }

}

package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import ru.pelvonor.farmakopeika.ui.main.card.add_card.AddCardFragment;

public final class AddCardScreen<A, R> implements Creator {
    public static final AddCardScreen INSTANCE = new AddCardScreen();

    /**
     * A fresh fragment every call. The argument is checked for null only.
     */
    @Override
    public Object create(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new AddCardFragment();
    }

}

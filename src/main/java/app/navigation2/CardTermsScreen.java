package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.fragment.d_2;
import ru.pelvonor.farmakopeika.ui.main.card.terms.CardTermsFragment;

public final class CardTermsScreen<A, R> implements d_2 {
    public static final CardTermsScreen INSTANCE = new CardTermsScreen();

    /**
     * A new fragment every call. The argument is only null-checked.
     */
    @Override
    public Object a(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new CardTermsFragment();
    }

}

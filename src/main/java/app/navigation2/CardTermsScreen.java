package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import ru.pelvonor.farmakopeika.ui.main.card.terms.CardTermsFragment;

public final class CardTermsScreen<A, R> implements Creator {
    public static final CardTermsScreen INSTANCE = new CardTermsScreen();

    /**
     * A new fragment every call. The argument is only null-checked.
     */
    @Override
    public Object create(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new CardTermsFragment();
    }

}

package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.fragment.d_2;
import ru.pelvonor.farmakopeika.ui.main.card.agreement.CardAgreementFragment;

public final class CardAgreementScreen<A, R> implements d_2 {
    public static final CardAgreementScreen INSTANCE = new CardAgreementScreen();

    /**
     * Each call returns a new fragment. A null argument throws, and any other value is ignored.
     */
    @Override
    public Object a(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new CardAgreementFragment();
    }

}

package app.navigation2;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import ru.pelvonor.farmakopeika.ui.main.card.agreement.CardAgreementFragment;

public final class CardAgreementScreen<A, R> implements Creator {
    public static final CardAgreementScreen INSTANCE = new CardAgreementScreen();

    /**
     * Each call returns a new fragment. A null argument throws, and any other value is ignored.
     */
    @Override
    public Object create(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        return new CardAgreementFragment();
    }

}

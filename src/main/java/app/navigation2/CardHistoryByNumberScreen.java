/*
 * Builds a CardHistoryFragment scoped to one card number, which is kept from construction and
 * placed in the fragment's arguments on every create call.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.ui.main.card.history.CardHistoryFragment;

public final class CardHistoryByNumberScreen implements Creator<FragmentFactory, Fragment> {
    public final String cardNumber;

    @Override
    public Fragment create(FragmentFactory loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        String cardNumber1 = this.cardNumber;
        // A null card number is accepted by the constructor and rejected only here, when the
        // fragment is created.
        Intrinsics.checkNotNullParameter(cardNumber1, "cardNumber");
        Fragment fragment = new CardHistoryFragment();
        Bundle bundle = new Bundle();
        // The number is stored under "number"; the readers of these arguments must use that key.
        bundle.putString("number", cardNumber1);
        fragment.setArguments(bundle);
        return fragment;
    }

    public CardHistoryByNumberScreen(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}

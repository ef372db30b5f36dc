package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.fragment.d_2;
import ru.pelvonor.farmakopeika.ui.main.card.history.CardHistoryFragment;

public final class CardHistoryByNumberScreen<A, R> implements d_2 {
    public final String cardNumber;

    @Override
    public Object a(Object loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        String cardNumber1 = this.cardNumber;
        Intrinsics.checkNotNullParameter(cardNumber1, "cardNumber");
        Fragment fragment = new CardHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("number", cardNumber1);
        fragment.setArguments(bundle);
        return fragment;
    }

    public CardHistoryByNumberScreen(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}

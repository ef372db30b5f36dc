/*
 * Builds FullCardFragment for the card number given at construction. On each create call the
 * number is stored as a long under "card_number" in a new argument Bundle.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.card.full_card.FullCardFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class FullCardScreen implements Creator<FragmentFactory, Fragment> {
    public final long cardNumber;

    public FullCardScreen(long cardNumber2) {
        this.cardNumber = cardNumber2;
    }

    @Override
    public Fragment create(FragmentFactory it) {
        long cardNumber2 = this.cardNumber;
        Fragment f = new FullCardFragment();
        Bundle b = new Bundle();
        // The number is a primitive long, so it is always written and can never be null here.
        b.putLong("card_number", cardNumber2);
        f.setArguments(b);
        return f;
    }
}

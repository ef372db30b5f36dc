/*
 * Builds ShowOfferFragment for the offer id given at construction. On each create call the id is
 * stored as a string in a new argument Bundle.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class ShowOfferScreen2 implements Creator<FragmentFactory, Fragment> {
    public final String offerId;

    public ShowOfferScreen2(String offerId2) {
        this.offerId = offerId2;
    }

    @Override
    public Fragment create(FragmentFactory it) {
        String offerId2 = this.offerId;
        Fragment f = new ShowOfferFragment();
        Bundle b = new Bundle();
        // The key is "offer", not "offer_id", even though the value is the id string.
        b.putString("offer", offerId2);
        f.setArguments(b);
        return f;
    }
}

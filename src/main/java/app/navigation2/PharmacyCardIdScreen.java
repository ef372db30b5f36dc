/*
 * Builds PharmacyCardFragment for the pharmacy id given at construction. On each create call the
 * id is stored as an int under "pharmacy_id" in a new argument Bundle.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.pharmacies.PharmacyCardFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class PharmacyCardIdScreen implements Creator<FragmentFactory, Fragment> {
    public final int pharmacyId;

    public PharmacyCardIdScreen(int pharmacyId2) {
        this.pharmacyId = pharmacyId2;
    }

    @Override
    public Fragment create(FragmentFactory it) {
        int pharmacyId2 = this.pharmacyId;
        Fragment f = new PharmacyCardFragment();
        Bundle b = new Bundle();
        // The id is an int, so it is always written, and a value of 0 is stored like any other.
        b.putInt("pharmacy_id", pharmacyId2);
        f.setArguments(b);
        return f;
    }
}

/*
 * Creates the order-creation fragment and gives it the pharmacy id from construction as its only
 * argument.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.valvinix.CreateOrderFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class CreateOrderScreen2 implements Creator<FragmentFactory, Fragment> {
    public final String pharmacyId;

    public CreateOrderScreen2(String pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    @Override
    public Fragment create(FragmentFactory host) {
        String pharmacyId = this.pharmacyId;
        Fragment fragment = new CreateOrderFragment();
        Bundle bundle = new Bundle();
        // The fragment reads the id back under "pharmacy_id". A null id is stored as a null string
        // value, not left out.
        bundle.putString("pharmacy_id", pharmacyId);
        fragment.setArguments(bundle);
        return fragment;
    }
}

/*
 * Builds the auth-flow fragment for the Cicerone router and passes it a city flag and a city
 * object as fragment arguments. The router calls create when the screen is shown, so the fragment
 * receives the values fixed at construction.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.ui.auth.AuthFlowFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class AuthFlowScreen2 implements Creator<FragmentFactory, Fragment> {
    public final boolean isCity;

    public final City city;

    public AuthFlowScreen2(
            boolean isCity,
            City city
    ) {
        this.isCity = isCity;
        this.city = city;
    }

    @Override
    public Fragment create(FragmentFactory host) {
        boolean isCity = this.isCity;
        City city = this.city;
        Fragment fragment = new AuthFlowFragment();
        Bundle bundle = new Bundle();
        // The fragment reads these values back under the keys "is_city" and "city". A null city is
        // stored as a null parcelable value.
        bundle.putBoolean("is_city", isCity);
        bundle.putParcelable("city", city);
        fragment.setArguments(bundle);
        return fragment;
    }
}

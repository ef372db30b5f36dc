/*
 * Opens the profile code fragment and passes it a phone string and a boolean auth flag. Both
 * values are fixed at construction and copied into a new bundle on each create call.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.profile.ProfileCodeFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class ProfileCodeWithPhoneScreen implements Creator<FragmentFactory, Fragment> {
    public final String phone;
    public final boolean auth;

    public ProfileCodeWithPhoneScreen(String phone, boolean auth) {
        this.phone = phone;
        this.auth = auth;
    }

    @Override
    public Fragment create(FragmentFactory host) {
        String phone = this.phone;
        boolean auth = this.auth;
        Fragment fragment = new ProfileCodeFragment();
        Bundle bundle = new Bundle();
        // The keys "phone" and "auth" must match what the fragment reads. A null phone is stored
        // as a null string value, not left out.
        bundle.putString("phone", phone);
        bundle.putBoolean("auth", auth);
        fragment.setArguments(bundle);
        return fragment;
    }
}

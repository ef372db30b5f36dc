/*
 * Opens the profile auth fragment and passes a boolean "auth" flag, fixed at construction, as its
 * only argument.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.profile.ProfileAuthFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class ProfileAuthWithStateScreen implements Creator<FragmentFactory, Fragment> {
    public final boolean auth;

    public ProfileAuthWithStateScreen(boolean auth) {
        this.auth = auth;
    }

    @Override
    public Fragment create(FragmentFactory host) {
        boolean auth = this.auth;
        Fragment fragment = new ProfileAuthFragment();
        Bundle bundle = new Bundle();
        // This key is present only on this path. ProfileAuthScreen opens the same fragment with no
        // bundle, so the fragment must handle both cases.
        bundle.putBoolean("auth", auth);
        fragment.setArguments(bundle);
        return fragment;
    }
}

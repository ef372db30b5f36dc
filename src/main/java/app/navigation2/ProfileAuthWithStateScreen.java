package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.profile.ProfileAuthFragment;
import com.github.terrakok.cicerone.androidx.Creator;

/**
 * Opens the same fragment as ProfileAuthScreen, but always sets the "auth" flag in its arguments.
 */
public final class ProfileAuthWithStateScreen<A, R> implements Creator {
    public final boolean auth;

    public ProfileAuthWithStateScreen(boolean auth) {
        this.auth = auth;
    }

    @Override
    public Object create(Object host) {
        boolean auth = this.auth;
        Fragment fragment = new ProfileAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("auth", auth);
        fragment.setArguments(bundle);
        return fragment;
    }
}

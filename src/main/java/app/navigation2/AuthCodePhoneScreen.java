/*
 * Builds AuthCodeFragment with the phone number given at construction, placed in a new argument
 * Bundle under "phone" on each create call. AuthCodeScreen builds the same fragment without it.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.auth.AuthCodeFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class AuthCodePhoneScreen implements Creator<FragmentFactory, Fragment> {
    public final String phone;

    public AuthCodePhoneScreen(String phone2) {
        this.phone = phone2;
    }

    @Override
    public Fragment create(FragmentFactory it) {
        String phone2 = this.phone;
        Fragment f = new AuthCodeFragment();
        Bundle b = new Bundle();
        // A null phone still leaves a "phone" entry, holding null.
        b.putString("phone", phone2);
        f.setArguments(b);
        return f;
    }
}

/*
 * Builds CityListFragment with the "isMain" flag given at construction. CityListScreen builds the
 * same fragment without setting any arguments.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.auth.city.CityListFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class CityListMainScreen implements Creator<FragmentFactory, Fragment> {
    public final boolean isMain;

    public CityListMainScreen(boolean isMain2) {
        this.isMain = isMain2;
    }

    @Override
    public Fragment create(FragmentFactory it) {
        boolean isMain2 = this.isMain;
        Fragment f = new CityListFragment();
        Bundle b = new Bundle();
        // The flag is always written, so an isMain of false is an explicit entry, not a missing
        // one.
        b.putBoolean("isMain", isMain2);
        f.setArguments(b);
        return f;
    }
}

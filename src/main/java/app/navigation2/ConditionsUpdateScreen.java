/*
 * Builds ConditionsFragment with the boolean given at construction, stored under the "update"
 * argument key. Each create call makes a new fragment and Bundle.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.conditions.ConditionsFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class ConditionsUpdateScreen implements Creator<FragmentFactory, Fragment> {
    public final boolean update;

    public ConditionsUpdateScreen(boolean update2) {
        this.update = update2;
    }

    @Override
    public Fragment create(FragmentFactory it) {
        boolean update2 = this.update;
        Fragment f = new ConditionsFragment();
        Bundle b = new Bundle();
        // The flag is written even when false, so the fragment's arguments always carry this key.
        b.putBoolean("update", update2);
        f.setArguments(b);
        return f;
    }
}

/*
 * Builds PharmaciesCityListFragment with an isMain flag, a fromGoodPharm flag and an optional
 * Good. On each create call the values fixed at construction are written into a new argument
 * Bundle under "isMain", "fromGoodPharm" and "good".
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.ui.main.pharmacies.city.PharmaciesCityListFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class PharmaciesCityListGoodScreen implements Creator<FragmentFactory, Fragment> {
    public final boolean isMain;
    public final boolean fromGoodPharm;
    public final Good good;

    public PharmaciesCityListGoodScreen(boolean isMain2, boolean fromGoodPharm2, Good good2) {
        this.isMain = isMain2;
        this.fromGoodPharm = fromGoodPharm2;
        this.good = good2;
    }

    /**
     * Opened from the pharmacies list without a good: fromGoodPharm is false and good is null.
     */
    public PharmaciesCityListGoodScreen(boolean isMain2) {
        // Delegating keeps field assignment in one constructor, so both constructors give the same
        // create behaviour.
        this(isMain2, false, null);
    }

    @Override
    public Fragment create(FragmentFactory it) {
        boolean isMain2 = this.isMain;
        boolean fromGoodPharm2 = this.fromGoodPharm;
        Good good2 = this.good;
        Fragment f = new PharmaciesCityListFragment();
        Bundle b = new Bundle();
        b.putBoolean("isMain", isMain2);
        b.putBoolean("fromGoodPharm", fromGoodPharm2);
        // With the one-argument constructor this stores a null Parcelable, so the "good" key
        // exists but holds null.
        b.putParcelable("good", good2);
        f.setArguments(b);
        return f;
    }
}

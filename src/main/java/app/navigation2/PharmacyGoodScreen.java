/*
 * Builds PharmacyGoodFragment for the Good given at construction. On each create call the Good is
 * written as a Parcelable under "good" in a new argument Bundle.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.ui.main.search.good.PharmacyGoodFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class PharmacyGoodScreen implements Creator<FragmentFactory, Fragment> {
    public final Good good;

    public PharmacyGoodScreen(Good good2) {
        this.good = good2;
    }

    @Override
    public Fragment create(FragmentFactory it) {
        Good good2 = this.good;
        Fragment f = new PharmacyGoodFragment();
        Bundle b = new Bundle();
        // PharmaciesCityListGoodScreen uses the same "good" key for its own fragment.
        b.putParcelable("good", good2);
        f.setArguments(b);
        return f;
    }
}

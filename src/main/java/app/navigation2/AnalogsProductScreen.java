/*
 * Cicerone creator that builds an AnalogsFragment for one product. The constructor captures the
 * product and catalog name, and each create call packs them into a new argument Bundle, so one
 * instance can be navigated to repeatedly.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.ui.main.search.good.AnalogsFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class AnalogsProductScreen implements Creator<FragmentFactory, Fragment> {
    public final Good product;
    public final String catalogName;

    public AnalogsProductScreen(Good product, String catalogName) {
        this.product = product;
        this.catalogName = catalogName;
    }

    @Override
    public Fragment create(FragmentFactory it) {
        Good product2 = this.product;
        String catalogName2 = this.catalogName;
        Fragment f = new AnalogsFragment();
        Bundle b = new Bundle();
        // The product goes in as a Parcelable, so Good must be Parcelable for this call to
        // compile.
        b.putParcelable("product", product2);
        b.putString("catalog_name", catalogName2);
        f.setArguments(b);
        return f;
    }
}

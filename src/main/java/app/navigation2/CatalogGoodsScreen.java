/*
 * Opens the goods list fragment for one catalog category and passes the category id, catalog name
 * and two integer filter flags as arguments. All four values are fixed at construction, and create
 * builds a new fragment and bundle on each call.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.search.good.GoodListFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class CatalogGoodsScreen implements Creator<FragmentFactory, Fragment> {
    /**
     * These fields are primitive ints, so they are always written to the bundle, even as 0.
     * SearchResultsScreen differs: it leaves out its nullable filters when they are null.
     */
    public final int categoryId;

    public final String catalogName;
    public final int withoutPrescription;
    public final int hasDiscount;

    public CatalogGoodsScreen(
            int categoryId,
            String catalogName,
            int withoutPrescription,
            int hasDiscount
    ) {
        this.categoryId = categoryId;
        this.catalogName = catalogName;
        this.withoutPrescription = withoutPrescription;
        this.hasDiscount = hasDiscount;
    }

    @Override
    public Fragment create(FragmentFactory host) {
        int categoryId = this.categoryId;
        String catalogName = this.catalogName;
        int withoutPrescription = this.withoutPrescription;
        int hasDiscount = this.hasDiscount;
        Fragment fragment = new GoodListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        bundle.putString("catalog_name", catalogName);
        // The barcode comes from the newly created fragment itself, read before any arguments are
        // attached to it.
        bundle.putString("barcode", ((GoodListFragment) fragment).getBarcode());
        bundle.putInt("without_prescription", withoutPrescription);
        bundle.putInt("has_discount", hasDiscount);
        fragment.setArguments(bundle);
        return fragment;
    }
}

/*
 * Opens the goods list fragment for a search by query, scanned barcode and catalog name, all
 * passed as string arguments. Each create call builds a new fragment and attaches a new bundle
 * holding the three values fixed at construction.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.search.good.GoodListFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class BarcodeGoodListScreen implements Creator<FragmentFactory, Fragment> {
    public final String query;

    public final String barcode;

    public final String catalogName;

    public BarcodeGoodListScreen(
            String query,
            String barcode,
            String catalogName
    ) {
        this.query = query;
        this.barcode = barcode;
        this.catalogName = catalogName;
    }

    @Override
    public Fragment create(FragmentFactory host) {
        String query = this.query;
        String barcode = this.barcode;
        String catalogName = this.catalogName;
        Fragment fragment = new GoodListFragment();
        Bundle bundle = new Bundle();
        // Other screens open this same fragment with different keys, so it gets only these three
        // string arguments. A null field is stored as a null string value.
        bundle.putString("query", query);
        bundle.putString("barcode", barcode);
        bundle.putString("catalog_name", catalogName);
        fragment.setArguments(bundle);
        return fragment;
    }
}

/*
 * Captures a product id and a catalog name at construction. On each create call it writes them as
 * strings into a new Bundle under "product_id" and "catalog_name", and sets that Bundle as the
 * fragment's arguments.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.pelvonor.farmakopeika.ui.main.search.good.BelbeTecFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

/**
 * Opens BelbeTecFragment for a product id within a catalog. BelbeTecScreen opens it without
 * arguments.
 */
public final class BelbeTecDetailScreen implements Creator<FragmentFactory, Fragment> {
    public final String productId;
    public final String catalogName;

    public BelbeTecDetailScreen(String productId2, String catalogName2) {
        this.productId = productId2;
        this.catalogName = catalogName2;
    }

    @Override
    public Fragment create(FragmentFactory it) {
        String productId2 = this.productId;
        String catalogName2 = this.catalogName;
        Fragment f = new BelbeTecFragment();
        Bundle b = new Bundle();
        // The "catalog_name" key is the one AnalogsProductScreen also uses, but here the product
        // is passed as an id string rather than as a Good.
        b.putString("product_id", productId2);
        b.putString("catalog_name", catalogName2);
        f.setArguments(b);
        return f;
    }
}

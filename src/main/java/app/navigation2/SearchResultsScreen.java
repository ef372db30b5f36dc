/*
 * Opens the goods list fragment with search results and optional filters. The query, availability,
 * pharmacy list and catalog name are always written to the bundle. The price bounds and the
 * prescription and discount filters are boxed Integers, written only when they are non-null, so an
 * unset filter leaves its key out of the arguments. Category id and catalog name are not
 * constructor parameters.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import ru.pelvonor.farmakopeika.ui.main.search.good.GoodListFragment;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;

public final class SearchResultsScreen implements Creator<FragmentFactory, Fragment> {
    public final String query;
    public final String availability;
    /**
     * These four boxed fields may be null, and null means the filter is not applied, so its key is
     * left out of the bundle.
     */
    public final Integer withoutPrescription;
    public final Integer minPrice;
    public final Integer maxPrice;
    public final Integer hasDiscount;

    /**
     * The list is stored in the bundle exactly as given, null included, because Bundle accepts
     * null values for list keys.
     */
    public final ArrayList<Integer> pharmacies;

    public SearchResultsScreen(
            String query,
            String availability,
            Integer withoutPrescription,
            Integer minPrice,
            Integer maxPrice,
            Integer hasDiscount,
            ArrayList<Integer> pharmacies
    ) {
        this.query = query;
        this.availability = availability;
        this.withoutPrescription = withoutPrescription;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.hasDiscount = hasDiscount;
        this.pharmacies = pharmacies;
    }

    @Override
    public Fragment create(FragmentFactory host) {
        String query = this.query;
        String availability = this.availability;
        Integer withoutPrescription = this.withoutPrescription;
        Integer minPrice = this.minPrice;
        Integer maxPrice = this.maxPrice;
        Integer hasDiscount = this.hasDiscount;
        ArrayList<Integer> pharmacies = this.pharmacies;
        Fragment fragment = new GoodListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("query", query);
        bundle.putString("availability", availability);
        // Bundle.putInt takes a primitive, so unboxing a null Integer would throw a
        // NullPointerException. The check prevents that and leaves the key out. For example, with
        // minPrice null and maxPrice 500, only "max_price" = 500 is written.
        if (minPrice != null) {
            bundle.putInt("min_price", minPrice);
        }

        if (maxPrice != null) {
            bundle.putInt("max_price", maxPrice);
        }

        // Category and catalog name are taken from the freshly created fragment
        Integer categoryId = ((GoodListFragment) fragment).getCategoryId();
        // The value is unboxed the same way as the price bounds, so a null category id leaves
        // "categoryId" out of the bundle.
        if (categoryId != null) {
            bundle.putInt("categoryId", categoryId);
        }

        bundle.putIntegerArrayList("pharmacies", pharmacies);
        bundle.putString("catalog_name", ((GoodListFragment) fragment).getCatalogName());
        // These checks guard the unboxing just like the price bounds. A reader calling
        // Bundle.getInt on a missing key gets its default value instead of a stored one.
        if (withoutPrescription != null) {
            bundle.putInt("without_prescription", withoutPrescription);
        }

        if (hasDiscount != null) {
            bundle.putInt("has_discount", hasDiscount);
        }

        fragment.setArguments(bundle);
        return fragment;
    }
}

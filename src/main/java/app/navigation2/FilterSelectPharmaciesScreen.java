/*
 * Builds a FilterSelectPharmaciesFragment whose arguments carry a catalog filter captured at
 * construction, so pharmacy selection starts from the current filter state.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.androidx.Creator;
import androidx.fragment.app.FragmentFactory;
import ru.pelvonor.farmakopeika.domain.models.CatalogFilter;
import ru.pelvonor.farmakopeika.ui.main.filters.FilterSelectPharmaciesFragment;

public final class FilterSelectPharmaciesScreen implements Creator<FragmentFactory, Fragment> {
    public final CatalogFilter catalogFilter;

    @Override
    public Fragment create(FragmentFactory loader) {
        Intrinsics.checkNotNullParameter(loader, "it");
        CatalogFilter catalogFilter = this.catalogFilter;
        // A null filter passes the constructor and fails only here, when navigation creates the
        // fragment, with an exception naming catalogFilter.
        Intrinsics.checkNotNullParameter(catalogFilter, "catalogFilter");
        Fragment fragment = new FilterSelectPharmaciesFragment();
        Bundle bundle = new Bundle();
        // Stored under "filter" as a Parcelable, so the filter is written to a parcel whenever the
        // fragment's state is saved.
        bundle.putParcelable("filter", catalogFilter);
        fragment.setArguments(bundle);
        return fragment;
    }

    public FilterSelectPharmaciesScreen(CatalogFilter filter) {
        this.catalogFilter = filter;
    }
}

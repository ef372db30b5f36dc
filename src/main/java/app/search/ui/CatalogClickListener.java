/*
 * Handles a tap on a catalog entry in the search screen. The presenter records the entry's parent.
 * An entry without subcategories opens its goods screen, and one with subcategories replaces the
 * shown list with them. In both cases the fragment stores the tapped position, and a Mindbox
 * "Mobile.ViewCategory" event carrying the entry id is sent as an async operation.
 */
package app.search.ui;

import android.content.Context;

import app.navigation2.CatalogGoodsScreen;
import app.search.view.SearchView;
import app.ui.adapters.CatalogAdapter;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import ru.pelvonor.farmakopeika.domain.models.Catalog;
import ru.pelvonor.farmakopeika.presentation.main.search.SearchPresenter;
import ru.pelvonor.farmakopeika.ui.main.search.SearchFragment;

import cloud.mindbox.mobile_sdk.models.operation.request.OperationBodyRequest;
import cloud.mindbox.mobile_sdk.models.operation.request.ProductCategoryRequest;
import cloud.mindbox.mobile_sdk.models.operation.request.ViewProductCategoryRequest;

import com.github.terrakok.cicerone.Router;

public final class CatalogClickListener implements CatalogAdapter.CatalogClickListener {
    public final SearchFragment fragment;

    public CatalogClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override // app.ui.adapters.CatalogAdapter.CatalogClickListener
    public void onItemClick(Catalog catalog, int position) {
        // A null entry is ignored entirely: no navigation, no stored position and no event.
        if (catalog != null) {
            SearchPresenter presenter = this.fragment.requirePresenter();
            Objects.requireNonNull(presenter);
            Intrinsics.checkNotNullParameter(catalog, "catalog");
            // Stored before branching, so both the leaf and the subcategory paths record the
            // parent.
            presenter.setCatalog(catalog.getParent());
            Collection categories = catalog.getCategories();
            // A leaf catalog opens its goods, otherwise its subcategories are shown
            if (categories == null || categories.isEmpty()) {
                // A leaf entry must have an id, or checkNotNull throws. For example, an entry with
                // id 12 and a null or empty category list opens the goods screen for 12, titled
                // with the name string built by Catalog.Companion.
                Integer id = catalog.getId();
                Intrinsics.checkNotNull(id);
                int intValue = id;
                String listNameCatalogs = Catalog.Companion.getListNameCatalogs(catalog);
                Router router = presenter.router;
                // Without a router, a leaf tap only updates the presenter and fragment state and
                // sends the event.
                if (router != null) {
                    Intrinsics.checkNotNullParameter(listNameCatalogs, "catalogName");
                    router.navigateTo(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, new CatalogGoodsScreen(intValue, listNameCatalogs, 0, 0)));
                }
            } else {
                // The loading flag is set and cleared within this one call, around the list swap.
                // For example, an entry with subcategories [A, B] makes the view show A and B.
                presenter.getViewState().setLoading(true);
                List<Catalog> subcategories = catalog.getCategories();
                if (subcategories != null) {
                    ((SearchView) presenter.getViewState()).setCatalog(subcategories);
                }
                presenter.getViewState().setLoading(false);
            }
            SearchFragment searchFragment = this.fragment;
            // Saved on the fragment for both branches, after navigation or the list swap.
            searchFragment.scrollPosition = position;
            Context requireContext = searchFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            String valueOf = String.valueOf(catalog.getId());
            Intrinsics.checkNotNullParameter(requireContext, "context");
            Intrinsics.checkNotNullParameter(valueOf, "categoryId");
            // The id is sent as a string under the key "oneC" in the Ids map. The async SDK call
            // does not make the tap wait for the event.
            cloud.mindbox.mobile_sdk.Mindbox.INSTANCE.executeAsyncOperation(requireContext, "Mobile.ViewCategory",
                    new OperationBodyRequest(null, null, null, null, null, null, null, null, null, null, null,
                    new ViewProductCategoryRequest(new ProductCategoryRequest(new cloud.mindbox.mobile_sdk.models.operation.Ids(new Pair[]{new Pair("oneC", valueOf)})), null), null, null));
        }
    }
}

/*
 * Click handler for a ProductsFilterFragment's filter screen, with the fragment as target in every
 * branch. Types 0, 1 and 2 toggle the availability, price range and available-pharmacies sections.
 * Each checks the section's visibility, swaps its button's end arrow, shows or hides the section
 * and keeps the section's number in the fragment's expandedSections in step. Types 3 and 4 first
 * copy the inputs into currentCatalogFilter through readFiltersFromViews. Type 3 then navigates to
 * pharmacy selection with that filter, and type 4 posts it on EventBus and leaves the screen. Type
 * 5 resets the filter to its default price bounds and redraws the views.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import app.navigation2.CatalogFilterEvent;
import app.navigation2.EventBus;
import app.navigation2.FilterSelectPharmaciesScreen;
import app.common.view.UiExtensions;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.CatalogFilter;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;
import ru.pelvonor.farmakopeika.ui.main.filters.ProductsFilterFragment;

public final class ProductsFilterClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // The section numbers stored in expandedSections match the type: 0 is availability, 1 is
        // price range and 2 is available pharmacies.
        switch (this.type) {
            case 0: {
                View view;
                boolean isVisible = true;
                ProductsFilterFragment productsFilterFragment = (ProductsFilterFragment) this.target;
                // Visibility is read from the view on every click, so the expanded state lives in
                // the view rather than in this listener.
                View section = productsFilterFragment._$_findCachedViewById(R.id.includeAvailable);
                Intrinsics.checkNotNullExpressionValue(section, "includeAvailable");
                // Both INVISIBLE and GONE count as collapsed, and a click then expands the
                // section.
                if (section.getVisibility() != View.VISIBLE) {
                    isVisible = false;
                }
                // An expanded section is collapsed: the arrow points down and its number is
                // dropped. The number is boxed with Integer.valueOf, so if expandedSections is a
                // list, remove deletes that value rather than the element at that index.
                if (isVisible) {
                    AppCompatButton appCompatButton = (AppCompatButton) ((ProductsFilterFragment) this.target)._$_findCachedViewById(R.id.btnAvail);
                    appCompatButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_lite_down, 0);
                    ProductsFilterFragment productsFilterFragment2 = (ProductsFilterFragment) this.target;
                    view = productsFilterFragment2._$_findCachedViewById(R.id.includeAvailable);
                    Intrinsics.checkNotNullExpressionValue(view, "includeAvailable");
                    UiExtensions.hide(view);
                    ((ProductsFilterFragment) this.target).expandedSections.remove(Integer.valueOf(0));
                    return;
                }
                // A collapsed section is expanded: the arrow points up and its number is recorded.
                // A number is added only on this path and removed on the next collapse, so
                // repeated clicks alternate between the two.
                AppCompatButton appCompatButton2 = (AppCompatButton) ((ProductsFilterFragment) this.target)._$_findCachedViewById(R.id.btnAvail);
                appCompatButton2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_lite_up, 0);
                ProductsFilterFragment productsFilterFragment3 = (ProductsFilterFragment) this.target;
                view = productsFilterFragment3._$_findCachedViewById(R.id.includeAvailable);
                Intrinsics.checkNotNullExpressionValue(view, "includeAvailable");
                UiExtensions.show(view);
                ((ProductsFilterFragment) this.target).expandedSections.add(Integer.valueOf(0));
                return;
            }
            // Same toggle as type 0, for includePriceRange, driven by btnPrice and recorded as 1.
            case 1: {
                View view;
                boolean isVisible = true;
                ProductsFilterFragment productsFilterFragment = (ProductsFilterFragment) this.target;
                View section = productsFilterFragment._$_findCachedViewById(R.id.includePriceRange);
                Intrinsics.checkNotNullExpressionValue(section, "includePriceRange");
                if (section.getVisibility() != View.VISIBLE) {
                    isVisible = false;
                }
                if (isVisible) {
                    AppCompatButton appCompatButton = (AppCompatButton) ((ProductsFilterFragment) this.target)._$_findCachedViewById(R.id.btnPrice);
                    appCompatButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_lite_down, 0);
                    ProductsFilterFragment productsFilterFragment2 = (ProductsFilterFragment) this.target;
                    view = productsFilterFragment2._$_findCachedViewById(R.id.includePriceRange);
                    Intrinsics.checkNotNullExpressionValue(view, "includePriceRange");
                    UiExtensions.hide(view);
                    ((ProductsFilterFragment) this.target).expandedSections.remove(Integer.valueOf(1));
                    return;
                }
                AppCompatButton appCompatButton2 = (AppCompatButton) ((ProductsFilterFragment) this.target)._$_findCachedViewById(R.id.btnPrice);
                appCompatButton2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_lite_up, 0);
                ProductsFilterFragment productsFilterFragment3 = (ProductsFilterFragment) this.target;
                view = productsFilterFragment3._$_findCachedViewById(R.id.includePriceRange);
                Intrinsics.checkNotNullExpressionValue(view, "includePriceRange");
                UiExtensions.show(view);
                ((ProductsFilterFragment) this.target).expandedSections.add(Integer.valueOf(1));
                return;
            }
            // Same toggle, for includeAvailablePharmacies, driven by btnAvailInPharms and recorded
            // as 2.
            case 2: {
                View view;
                boolean isVisible = true;
                ProductsFilterFragment productsFilterFragment = (ProductsFilterFragment) this.target;
                View section = productsFilterFragment._$_findCachedViewById(R.id.includeAvailablePharmacies);
                Intrinsics.checkNotNullExpressionValue(section, "includeAvailablePharmacies");
                if (section.getVisibility() != View.VISIBLE) {
                    isVisible = false;
                }
                if (isVisible) {
                    AppCompatButton appCompatButton = (AppCompatButton) ((ProductsFilterFragment) this.target)._$_findCachedViewById(R.id.btnAvailInPharms);
                    appCompatButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_lite_down, 0);
                    ProductsFilterFragment productsFilterFragment2 = (ProductsFilterFragment) this.target;
                    view = productsFilterFragment2._$_findCachedViewById(R.id.includeAvailablePharmacies);
                    Intrinsics.checkNotNullExpressionValue(view, "includeAvailablePharmacies");
                    UiExtensions.hide(view);
                    ((ProductsFilterFragment) this.target).expandedSections.remove(Integer.valueOf(2));
                    return;
                }
                AppCompatButton appCompatButton2 = (AppCompatButton) ((ProductsFilterFragment) this.target)._$_findCachedViewById(R.id.btnAvailInPharms);
                appCompatButton2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_lite_up, 0);
                ProductsFilterFragment productsFilterFragment3 = (ProductsFilterFragment) this.target;
                view = productsFilterFragment3._$_findCachedViewById(R.id.includeAvailablePharmacies);
                Intrinsics.checkNotNullExpressionValue(view, "includeAvailablePharmacies");
                UiExtensions.show(view);
                ((ProductsFilterFragment) this.target).expandedSections.add(Integer.valueOf(2));
                return;
            }
            case 3: {
                // Reading the views first puts what the user entered into currentCatalogFilter;
                // without it the next screen would get the filter as last stored.
                ProductsFilterFragment.readFiltersFromViews(((ProductsFilterFragment) this.target));
                // presenter must be set, and so must currentCatalogFilter; either being null
                // throws UninitializedPropertyAccessException naming that field.
                BasePresenter basePresenter = ((ProductsFilterFragment) this.target).presenter;
                if (basePresenter != null) {
                    CatalogFilter catalogFilter = ((ProductsFilterFragment) this.target).currentCatalogFilter;
                    if (catalogFilter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentCatalogFilter");
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(catalogFilter, "catalogFilter");
                    com.github.terrakok.cicerone.Router router = basePresenter.router;
                    // With no router the click does nothing further and returns normally.
                    if (router != null) {
                        Intrinsics.checkNotNullParameter(catalogFilter, "catalogFilter");
                        router.navigateTo(com.github.terrakok.cicerone.androidx.FragmentScreen.Companion.invoke(null, true, new FilterSelectPharmaciesScreen(catalogFilter)));
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            case 4: {
                // Reads the inputs just as type 3 does, so the applied filter matches the views.
                ProductsFilterFragment.readFiltersFromViews(((ProductsFilterFragment) this.target));
                BasePresenter basePresenter = ((ProductsFilterFragment) this.target).presenter;
                if (basePresenter != null) {
                    CatalogFilter catalogFilter = ((ProductsFilterFragment) this.target).currentCatalogFilter;
                    if (catalogFilter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentCatalogFilter");
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(catalogFilter, "catalogFilter");
                    // The event is posted before exit, so it goes out before the screen closes. If
                    // the router is null, the event is still posted but the screen stays open.
                    EventBus.INSTANCE.postEvent(new CatalogFilterEvent(catalogFilter));
                    com.github.terrakok.cicerone.Router router = basePresenter.router;
                    if (router != null) {
                        router.exit();
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            case 5: {
                // Builds a fresh filter from the current one's default bounds, so the current
                // filter must be readable before it is replaced. Defaults of 10 and 500 give the
                // arguments 10, 500, 10, 500, then an empty list, CatalogFilter.AVAILABLE, false
                // and false. Because the defaults carry over, a second reset gives the same
                // filter.
                CatalogFilter it = new CatalogFilter(((ProductsFilterFragment) this.target).getCurrentCatalogFilter().getProductsDefaultMinPrice(), ((ProductsFilterFragment) this.target).getCurrentCatalogFilter().getProductsDefaultMaxPrice(), ((ProductsFilterFragment) this.target).getCurrentCatalogFilter().getProductsDefaultMinPrice(), ((ProductsFilterFragment) this.target).getCurrentCatalogFilter().getProductsDefaultMaxPrice(), new java.util.ArrayList<>(), CatalogFilter.AVAILABLE, false, false);
                ((ProductsFilterFragment) this.target).currentCatalogFilter = it;
                ProductsFilterFragment productsFilterFragment3 = (ProductsFilterFragment) this.target;
                // The fragment's field is assigned first, so showFilter and any later reads see
                // the reset values when the views are redrawn.
                productsFilterFragment3.showFilter(productsFilterFragment3.getCurrentCatalogFilter());
                return;
            }
            default:
                // Types outside 0 to 5 throw a NullPointerException.
                throw null;
        }
    }

    /**
     * Selects the switch branch in onClick and is fixed at construction.
     */
    public final int type;
    /**
     * Cast to ProductsFilterFragment in every branch, so any other object fails with
     * ClassCastException on click.
     */
    public final Object target;
    public ProductsFilterClickListener(int type, Object target) { this.type = type; this.target = target; }
}

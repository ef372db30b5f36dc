/*
 * Presenter for the products filter screen that holds no state of its own; building it only
 * requires the application component to be non-null, else requireNonNull throws.
 */
package ru.pelvonor.farmakopeika.presentation.main.filters.products_filter;

import app.common.view.AppComponent;

import java.util.Objects;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

public final class ProductsFilterPresenter extends BasePresenter {

    public ProductsFilterPresenter() {
        Objects.requireNonNull((AppComponent) App.getInstance().getAppComponent());
    }


}

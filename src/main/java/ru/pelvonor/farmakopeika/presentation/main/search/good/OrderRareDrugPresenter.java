/*
 * A presenter with no behaviour of its own; its constructor only checks that the application's
 * AppComponent is not null and throws NullPointerException otherwise.
 */
package ru.pelvonor.farmakopeika.presentation.main.search.good;

import app.common.view.AppComponent;

import java.util.Objects;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

public final class OrderRareDrugPresenter extends BasePresenter {
    public OrderRareDrugPresenter() {
        Objects.requireNonNull((AppComponent) App.getInstance().getAppComponent());
    }
}

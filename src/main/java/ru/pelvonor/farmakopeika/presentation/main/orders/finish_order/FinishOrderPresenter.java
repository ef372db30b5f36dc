/*
 * A presenter that adds no fields or methods to BasePresenter. Its constructor only fetches the
 * application's AppComponent through App.getInstance().
 */
package ru.pelvonor.farmakopeika.presentation.main.orders.finish_order;

import app.common.view.AppComponent;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

public final class FinishOrderPresenter extends BasePresenter {

    public FinishOrderPresenter() {
        AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
    }
}

/*
 * Presenter with no fields or methods of its own; its constructor only reads the application
 * component, and its behaviour comes from BasePresenter.
 */
package ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy;

import app.common.view.AppComponent;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

public final class NotationKeysPresenter extends BasePresenter {


    public NotationKeysPresenter() {
        AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
    }


}

/*
 * Presenter with no fields or methods of its own; its constructor only reads the application
 * component, and its behaviour comes from BasePresenter.
 */
package ru.pelvonor.farmakopeika.presentation.main.show_information;

import app.common.view.AppComponent;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

public final class ShowInformationWebViewPresenter extends BasePresenter {


    public ShowInformationWebViewPresenter() {
        AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
    }
}

/*
 * Presenter for the push screen that keeps no state; its constructor only fetches the application
 * component and throws NullPointerException if it is null.
 */
package ru.pelvonor.farmakopeika.presentation.main.push;

import app.common.view.AppComponent;

import java.util.Objects;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

public final class PushPresenter extends BasePresenter {
    public PushPresenter() {
        App app = App.getInstance();
        AppComponent appComponent = (AppComponent) app.getAppComponent();
        Objects.requireNonNull(appComponent);
    }
}

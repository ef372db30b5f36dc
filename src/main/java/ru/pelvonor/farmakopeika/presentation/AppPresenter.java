/*
 * Presenter holding a navigation router and taking its use case and preferences from the
 * application-wide component when constructed.
 */
package ru.pelvonor.farmakopeika.presentation;

import app.cart.repository.MainDataUseCase;
import app.prefs.AppPrefs;
import app.common.view.AppComponent;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;

public final class AppPresenter extends BasePresenter {

    public final Router router;
    public MainDataUseCase repository;
    public AppPrefs preferences;

    public AppPresenter(Router router) {
        this.router = router;
        // The application instance must already hold a component, and the cast requires it to be
        // an AppComponent, or construction throws.
        AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
        repository = appComponent.provideOrderUseCase();
        preferences = appComponent.provideLocalPrefs();
    }

    /**
     * Returns the preferences captured at construction unless the public field has since been
     * reassigned.
     */
    public final AppPrefs getPreferences() {
        return preferences;
    }
}

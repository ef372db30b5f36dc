package app.core.common.di;

import javax.inject.Provider;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

import app.cart.repository.UserSessionUseCase;
import app.prefs.AppPrefs;

/**
 * What App hands out without a cast: the routers and navigator holders, the session use case and
 * the prefs. AppComponent implements it.
 */
public interface AppComponentBase {

    /** The app-level router, whose commands reach the navigator held by getNavigatorProvider. */
    Provider<Router> getRouterProvider();

    /** The app-level navigator holder (AppActivity's container). */
    Provider<NavigatorHolder> getNavigatorProvider();

    /** The flow-level navigator holder, which the flow fragments set their navigators on. */
    Provider<NavigatorHolder> getSecondNavigatorProvider();

    UserSessionUseCase provideProductRepository();

    AppPrefs provideLocalPrefs();
}

/*
 * Acts as an RxJava error consumer that ignores the error's details and resets navigation to
 * either the auth flow or the main flow. The choice depends on the presenter's preferences and on
 * the allowCache flag given at construction.
 */
package app.presentation.base;

import app.navigation2.AuthFlowScreen;
import app.navigation2.MainFlowScreen;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.presentation.AppPresenter;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class ErrorHandler<T> implements Consumer {
    public final AppPresenter presenter;
    public final boolean allowCache;

    @Override
    public void accept(Object obj) {
        Throwable it = (Throwable) obj;
        // Auth is chosen only when the user is not authorized and either allowCache is off or no
        // token is stored. For example, an unauthorized user with allowCache true and a stored
        // token still goes to the main flow.
        if (!presenter.getPreferences().isAuthorized() && (!allowCache || presenter.getPreferences().getToken() == null)) {
            // newRootScreen clears the current back stack, so the user cannot go back to the
            // screen that failed.
            presenter.router.newRootScreen(FragmentScreen.Companion.invoke(null, true, AuthFlowScreen.INSTANCE));
        } else {
            presenter.router.newRootScreen(FragmentScreen.Companion.invoke(null, true, MainFlowScreen.instance));
        }
    }

    public ErrorHandler(AppPresenter appPresenter, boolean allowCache) {
        this.presenter = appPresenter;
        this.allowCache = allowCache;
    }
}

package app.presentation.base;

import app.navigation2.AuthFlowScreen;
import app.navigation2.MainFlowScreen;

import d.c.u.c_2;

import ru.pelvonor.farmakopeika.presentation.AppPresenter;

import app.navigation.fragment.e;

public final class ErrorHandler<T> implements c_2 {
    public final AppPresenter presenter;
    public final boolean allowCache;

    @Override
    public void j(Object obj) {
        Throwable it = (Throwable) obj;
        // The thrown value is not inspected; only authorization and the cache decide. The auth
        // flow opens only when the user is not authorized and no cache is usable. With allowCache
        // false, any cache is ignored.
        if (!presenter.getPreferences().isAuthorized() && (!allowCache || presenter.getPreferences().getCache() == null)) {
            presenter.router.g(new e(null, AuthFlowScreen.INSTANCE, 1));
        } else {
            presenter.router.g(new e(null, MainFlowScreen.INSTANCE, 1));
        }
    }

    public ErrorHandler(AppPresenter appPresenter, boolean allowCache) {
        this.presenter = appPresenter;
        this.allowCache = allowCache;
    }
}

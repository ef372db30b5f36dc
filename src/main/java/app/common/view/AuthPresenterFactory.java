/*
 * Creates a new AuthPresenter on each get(), handing it the Router fetched from its provider once
 * the module and the router pass null checks.
 */
package app.common.view;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;
import com.github.terrakok.cicerone.Router;
import ru.pelvonor.farmakopeika.presentation.auth.AuthPresenter;

public final class AuthPresenterFactory implements Factory {
    public final Provider<Router> routerProvider;
    public final PresentationModule module;

    public AuthPresenterFactory(PresentationModule module, Provider<Router> router) {
        this.module = module;
        this.routerProvider = router;
    }

    @Override
    public Object get() {
        PresentationModule module = this.module;
        Router router = this.routerProvider.get();
        Objects.requireNonNull(module);
        // A null router stops construction here, with "router" named in the failure, so no
        // presenter is ever built without one.
        Intrinsics.checkNotNullParameter(router, "router");
        return new AuthPresenter(router);
    }
}

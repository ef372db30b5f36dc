/*
 * Holds the authentication flow's two Cicerone routers, one local and one global, and an error
 * mapper taken from the application component. Both routers must be non-null when the presenter is
 * created.
 */
package ru.pelvonor.farmakopeika.presentation.auth.flow;

import app.network.ErrorMapper;
import app.common.view.AppComponent;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;

public final class AuthFlowPresenter extends BasePresenter {

    public final Router globalRouter;
    public final Router router;
    public ErrorMapper handler;

    public AuthFlowPresenter(final Router router, final Router globalRouter) {
        // Kotlin's null checks throw here, so a missing router fails when the presenter is built
        // rather than at its first navigation.
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(globalRouter, "globalRouter");
        this.router = router;
        this.globalRouter = globalRouter;
        this.handler = ((AppComponent) App.getInstance().getAppComponent()).provideNetworkRepository();
    }
}

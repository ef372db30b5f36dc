package ru.pelvonor.farmakopeika.presentation.auth.flow;

import app.network.ErrorMapper;
import app.common.view.AppComponent;

import g0.d0.c.l;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import u0.h.a.a.o;

public final class AuthFlowPresenter extends BasePresenter {

    public final o globalRouter;
    public final o router;
    public ErrorMapper handler;

    /**
     * Both routers are checked before any field is set, and the error mapper comes from the App
     * component, so the App must already be set up before this presenter is built.
     */
    public AuthFlowPresenter(final o router, final o globalRouter) {
        l.e(router, "router");
        l.e(globalRouter, "globalRouter");
        this.router = router;
        this.globalRouter = globalRouter;
        // This is taken once at construction, so a later change in the App component does not
        // reach this presenter.
        this.handler = ((AppComponent) App.getInstance().getAppComponent()).provideNetworkRepository();
    }
}

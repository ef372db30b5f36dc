package ru.pelvonor.farmakopeika.presentation.main.conditions;

import app.location.foreground.StringResolver;
import app.network.ErrorMapper;
import app.cart.repository.MainDataUseCase;
import app.common.view.AppComponent;
import app.conditions.ConditionsView;
import app.conditions.ErrorConsumer;
import app.conditions.TermsConsumer;

import d.c.s.b;

import g0.d0.c.l;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import u0.h.a.a.o;

/**
 * Loads the terms and conditions for the current city as soon as it is created.
 */
public final class ConditionsPresenter extends BasePresenter<ConditionsView> {

    public MainDataUseCase mainRepository;
    public ErrorMapper errorHandler;
    public StringResolver resourceManager;
    public final o router;

    public ConditionsPresenter(o router) {
        super();
        l.e(router, "router");
        this.router = router;
        // Dependencies must be assigned before the load call below, because that call reads
        // mainRepository and fails when it is null.
        AppComponent appComponent = App.getInstance().getAppComponent();
        mainRepository = appComponent.provideOrderUseCase();
        errorHandler = appComponent.provideNetworkRepository();
        resourceManager = appComponent.provideResourceManager();
        loadTermsAndConditions();
    }

    /**
     * A two-step request: resolve the city, then fetch its terms. The loading flag is set before
     * either step starts.
     */
    public final void loadTermsAndConditions() {
        getViewState().setLoading(true);
        MainDataUseCase mainRepository = this.mainRepository;
        if (mainRepository == null) {
            l.m("mainRepository");
            throw null;
        }
        b subscription = mainRepository.getCity().i(new d.c.u.c_2() {
            @Override
            public void j(Object obj) {
                Number number = ((City) obj).getId();
                // A city without an id sends no request for terms.
                if (number != null) {
                    int cityId = number.intValue();
                    ConditionsPresenter presenter = ConditionsPresenter.this;
                    d.c.s.a compositeDisposable = presenter.compositeDisposable;
                    MainDataUseCase orderUseCase = presenter.mainRepository;
                    if (orderUseCase != null) {
                        String s = String.valueOf(cityId);
                        l.e(s, "cityId");
                        // The city id is sent as decimal text, so id 42 becomes "42". This request
                        // goes into compositeDisposable directly, apart from the city lookup.
                        d.c.f terms = orderUseCase.remoteRepo.getTermsAndConditions(s).s(d.c.y.a.b).n(d.c.r.b.a.a());
                        l.d(terms, "remoteRepo.getTermsAndCo…dSchedulers.mainThread())");
                        compositeDisposable.b(terms.p(new TermsConsumer<>(this), new ErrorConsumer<>(this)));
                        return;
                    }
                    l.m("mainRepository");
                    throw null;
                }
            }
        }, d.c.v.b.a.e);
        l.d(subscription, "mainRepository.getCity()…)\n            }\n        }");
        addDisposable(subscription);
    }
}

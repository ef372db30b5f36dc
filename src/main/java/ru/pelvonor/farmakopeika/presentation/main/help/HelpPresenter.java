package ru.pelvonor.farmakopeika.presentation.main.help;

import app.common.view.AppComponent;
import app.cart.repository.MainDataUseCase;
import ui.callcenter.CallCenterErrorConsumer;
import ui.callcenter.CallCenterResponseConsumer;
import ui.callcenter.CallCenterView;

import d.c.r.b.a;
import d.c.s.b;
import d.c.u.c_2;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import u0.h.a.a.o;

public final class HelpPresenter extends BasePresenter<CallCenterView> {

    public final o globalRouter;

    public MainDataUseCase mainRepository;

    /**
     * mainRepository is assigned before loadCallCenter runs, since the request starts in the
     * constructor.
     */
    public HelpPresenter(o globalRouter) {
        this.globalRouter = globalRouter;

        AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
        this.mainRepository = appComponent.mainRepository();
        appComponent.errorHandler();
        appComponent.resourceManager();

        loadCallCenter();
    }

    public final void loadCallCenter() {
        getViewState().setLoading(true);
        b disposable = mainRepository.getCity()
                .i(new c_2() {
                    @Override
                    public void j(Object value) {
                        City city = (City) value;
                        // A null city or city id stops here, and no call-center request is made.
                        if (city != null) {
                            Number id = city.getId();
                            if (id != null) {
                                // intValue() drops any fraction, so an id of 12.0 is sent as "12",
                                // not "12.0".
                                int cityId = id.intValue();
                                // the consumers receive this callback object, not the presenter
                                b callCenterDisposable = mainRepository.remoteRepo.getCallCenter(String.valueOf(cityId))
                                        .s(d.c.y.a.b)
                                        .n(a.a())
                                        .p(new CallCenterResponseConsumer<>(this), new CallCenterErrorConsumer<>(this));
                                // The inner request is tracked separately from the outer city
                                // subscription.
                                addDisposable(callCenterDisposable);
                            }
                        }
                    }
                }, throwable -> handleError((Throwable) throwable));
        addDisposable(disposable);
    }
}

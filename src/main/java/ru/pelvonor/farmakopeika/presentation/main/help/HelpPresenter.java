/*
 * Presenter for the help screen that loads call-center data for the user's current city as soon as
 * it is created. It first reads the city from mainRepository, then requests the call-center data
 * by city id on an IO thread, and hands results and errors to consumers wrapping a
 * HelpPresenter$CallCenterLoader. Both subscriptions are registered with addDisposable.
 */
package ru.pelvonor.farmakopeika.presentation.main.help;

import app.common.view.AppComponent;
import app.cart.repository.MainDataUseCase;
import ui.callcenter.CallCenterErrorConsumer;
import ui.callcenter.CallCenterResponseConsumer;
import ui.callcenter.CallCenterView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;

public final class HelpPresenter extends BasePresenter<CallCenterView> {

    public final Router globalRouter;

    public MainDataUseCase mainRepository;

    public HelpPresenter(Router globalRouter) {
        this.globalRouter = globalRouter;

        AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
        this.mainRepository = appComponent.provideOrderUseCase();
        appComponent.provideNetworkRepository();
        appComponent.provideResourceManager();

        loadCallCenter();
    }

    public final void loadCallCenter() {
        // Loading is switched on before the city lookup starts.
        getViewState().setLoading(true);
        Disposable disposable = mainRepository.getCity()
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) {
                        City city = (City) value;
                        // The call-center request is made only when the city and its id are both
                        // non-null; otherwise nothing further happens in this callback.
                        if (city != null) {
                            Number id = city.getId();
                            if (id != null) {
                                // The numeric id is narrowed to int and then sent as its decimal
                                // string, e.g. 42 becomes "42".
                                int cityId = id.intValue();
                                // the consumers receive this callback object, not the presenter
                                Disposable callCenterDisposable = mainRepository.remoteRepo.getCallCenter(String.valueOf(cityId))
                                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new CallCenterResponseConsumer<>(new HelpPresenter$CallCenterLoader(HelpPresenter.this)), new CallCenterErrorConsumer<>(new HelpPresenter$CallCenterLoader(HelpPresenter.this)));
                                // The inner subscription is registered separately, since it is
                                // created inside the city callback and is not covered by the outer
                                // disposable.
                                addDisposable(callCenterDisposable);
                            }
                        }
                    }
                }, throwable -> handleError((Throwable) throwable));
        addDisposable(disposable);
    }
}

/*
 * Loads the terms and conditions for the user's current city as soon as the presenter is created.
 * The constructor stores the router, takes its collaborators from the App component and then calls
 * loadTermsAndConditions. Loading is a two-step chain: the current City from MainDataUseCase
 * supplies an id, and that id is sent as a string to the remote terms request. The results and
 * errors of that request go to TermsConsumer and ErrorConsumer.
 */
package ru.pelvonor.farmakopeika.presentation.main.conditions;

import app.location.foreground.StringResolver;
import app.network.ErrorMapper;
import app.cart.repository.MainDataUseCase;
import app.common.view.AppComponent;
import app.conditions.ConditionsView;
import app.conditions.ErrorConsumer;
import app.conditions.TermsConsumer;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;

public final class ConditionsPresenter extends BasePresenter<ConditionsView> {

    public MainDataUseCase mainRepository;
    public ErrorMapper errorHandler;
    public StringResolver resourceManager;
    public final Router router;

    public ConditionsPresenter(Router router) {
        super();
        Intrinsics.checkNotNullParameter(router, "router");
        this.router = router;
        AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
        mainRepository = appComponent.provideOrderUseCase();
        errorHandler = appComponent.provideNetworkRepository();
        resourceManager = appComponent.provideResourceManager();
        // This call must stay last, because loadTermsAndConditions throws
        // UninitializedPropertyAccessException if mainRepository is still null.
        loadTermsAndConditions();
    }

    public final void loadTermsAndConditions() {
        getViewState().setLoading(true);
        MainDataUseCase mainRepository = this.mainRepository;
        if (mainRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
            throw null;
        }
        ConditionsPresenterCallback cityCallback = new ConditionsPresenterCallback(this) {
            // Runs for each City emitted. A city without an id is ignored, so no terms request is
            // made for it. Example: id 15 becomes the string "15", which is passed to getTerms.
            @Override
            public void accept(Object obj) {
                Number number = ((City) obj).getId();
                if (number != null) {
                    int cityId = number.intValue();
                    ConditionsPresenter presenter = ConditionsPresenter.this;
                    io.reactivex.disposables.CompositeDisposable compositeDisposable = presenter.disposables;
                    MainDataUseCase orderUseCase = presenter.mainRepository;
                    if (orderUseCase != null) {
                        String s = String.valueOf(cityId);
                        Intrinsics.checkNotNullParameter(s, "cityId");
                        // The network call runs on the io scheduler, and its results are delivered
                        // on the Android main thread, where the consumers receive them.
                        io.reactivex.Flowable terms = orderUseCase.remoteRepo.getTerms(s).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                        Intrinsics.checkNotNullExpressionValue(terms, "remoteRepo.getTermsAndCo…dSchedulers.mainThread())");
                        // Both consumers wrap this callback, not the presenter. The terms
                        // subscription is added directly to the presenter's disposables container
                        // rather than through addDisposable.
                        compositeDisposable.add(terms.subscribe(new TermsConsumer<>(this), new ErrorConsumer<>(this)));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
                    throw null;
                }
            }
        };
        // Failures while fetching the city go to the same kind of ErrorConsumer that the terms
        // request uses.
        Disposable subscription = mainRepository.getCity().subscribe(cityCallback, new ErrorConsumer<>(cityCallback));
        Intrinsics.checkNotNullExpressionValue(subscription, "mainRepository.getCity()…)\n            }\n        }");
        addDisposable(subscription);
    }
}

package ru.pelvonor.farmakopeika.ui.main.offers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import project.source.app.data.network.ErrorHandler;
import project.source.app.data.network.repository.MainRepository;
import project.source.app.data.network.repository.OrderRepository;
import project.source.app.data.prefs.Preferences;
import app.common.view.AppComponent;
import project.source.app.navigation.NoInternetScreen;
import project.source.app.presentation.common.resources.ResourceManager;
import project.source.app.presentation.screens.offers.OffersErrorConsumer;
import project.source.app.presentation.screens.offers.OffersSuccessConsumer;
import app.offers.OffersView;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.City;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

/**
 * Presenter экрана предложений.
 */
public final class OffersPresenter extends BasePresenter<OffersView> {

    public MainRepository mainRepository;

    public OrderRepository orderRepository;

    public Preferences pref;

    public ResourceManager resourceManager;

    public ErrorHandler errorHandler;

    /**
     * Конструктор
     */
    public OffersPresenter() {
        final AppComponent component = (AppComponent) App.getInstance().getAppComponent();
        mainRepository = component.provideOrderUseCase();
        orderRepository = component.provideDeliveryUseCase();
        pref = component.provideLocalPrefs();
        resourceManager = component.provideResourceManager();
        errorHandler = component.provideNetworkRepository();

        // Offers are requested as soon as the presenter is created, after all dependencies are
        // set.
        loadOffers();
    }

    @Override
    public void checkThrowable(final Throwable throwable) {
        super.checkThrowable(throwable);
        final ErrorHandler.ErrorResult errorResult =
                errorHandler.handle(throwable);
        if (!(errorResult.message == null
                || errorResult.message.length() == 0)) {
            // A message equal to the no-internet string opens NoInternetScreen instead of being
            // shown. The match is by text, so the handler must return exactly that resource
            // string.
            if (errorResult.message.equals(resourceManager.getString(
                    R.string.error_no_internet_connection))) {
                final Router router = this.router;
                // With no router attached, the no-internet case shows nothing.
                if (router != null) {
                    router.navigateTo(FragmentScreen.Companion.invoke(null, true, NoInternetScreen.INSTANCE));
                }
            } else {
                getViewState().showMessage(errorResult.message);
            }
        } else if (errorResult.dataError != null) {
            getViewState().showDataError(errorResult.dataError);
        } else if (errorResult.viewError != null) {
            String message = errorResult.viewError.getMessage();
            Integer timer = errorResult.viewError.getTimer();
            // The view error is shown with the flag set. The timer may be null.
            getViewState().showViewError(true, message, timer);
        }
    }

    /**
     * Загрузка предложений.
     */
    public final void loadOffers() {
        // Unauthorized users get the not-authorized state, and no request is made.
        if (pref.isAuthorized()) {
            getViewState().showProgress(true);

            final Consumer cityConsumer =
                    new Consumer() {
                        @Override
                        public void accept(final Object item) {
                            final City it = (City) item;
                            // A null city or a null city id sends no offers request.
                            if (it != null) {
                                final Integer cityId = it.getId();
                                if (cityId != null) {
                                    int id = cityId;
                                    OffersPresenter presenter = OffersPresenter.this;
                                    MainRepository repository = presenter.mainRepository;
                                    // The id is sent as its decimal text, so 42 becomes "42".
                                    String cityIdStr = String.valueOf(id);
                                    io.reactivex.Flowable observable = repository.remoteRepo
                                            .getOffers(cityIdStr)
                                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread());
                                    final Disposable sub = observable
                                            .subscribe(new OffersSuccessConsumer<>(this),
                                                    new OffersErrorConsumer<>(this));
                                    presenter.addDisposable(sub);
                                }
                            }
                        }
                    };

            final Consumer errorConsumer = new Consumer() {
                @Override
                public void accept(final Object item) {
                    final Throwable it = (Throwable) item;
                    // Progress is hidden before the city error is routed through checkThrowable.
                    OffersPresenter.this.getViewState().showProgress(false);
                    OffersPresenter presenter = OffersPresenter.this;
                    presenter.checkThrowable(it);
                }
            };

            Disposable sub = mainRepository.getCity()
                    .subscribe(cityConsumer, errorConsumer);
            addDisposable(sub);
        } else {
            getViewState().showNotAuthorized();
        }
    }

}

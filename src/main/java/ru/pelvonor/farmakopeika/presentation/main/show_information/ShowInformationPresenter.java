/*
 * Loads a news article by id and shows it, or routes the failure to the view. loadArticle runs the
 * request on the io scheduler, moves back to the main thread and turns the loading indicator on
 * and off around it. Any error goes through handleError. That method turns the error into an
 * ErrorMapper result and picks one outcome: a data error, a timed news error, the placeholder
 * screen when there is no connection, or a toast.
 */
package ru.pelvonor.farmakopeika.presentation.main.show_information;

import app.location.foreground.StringResolver;
import app.network.ErrorMapper;
import app.cart.repository.MainDataUseCase;
import app.common.view.AppComponent;
import app.navigation2.PlaceholderScreen;
import app.main.ShowInformationView;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class ShowInformationPresenter extends BasePresenter<ShowInformationView> {

    public MainDataUseCase mainRepository;
    public ErrorMapper errorHandler;
    public StringResolver resourceManager;

    public ShowInformationPresenter() {
        AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
        mainRepository = appComponent.provideOrderUseCase();
        appComponent.provideLocalPrefs();
        errorHandler = appComponent.provideNetworkRepository();
        resourceManager = appComponent.provideResourceManager();
    }

    public final void loadArticle(int id) {
        // Loading is shown before subscribing, and both the success and the error branch switch it
        // off, so every outcome clears it.
        getViewState().showLoading(true);
        io.reactivex.disposables.Disposable disposable = mainRepository.remoteRepo.getNewsArticle(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    getViewState().showLoading(false);
                    // Turns the error state off (false, no message, no timer) before the article
                    // appears, so a successful retry after a failure does not leave the old error
                    // on screen.
                    getViewState().showNewsError(false, null, null);
                    getViewState().showArticle(response.getNews());
                }, throwable -> {
                    getViewState().showLoading(false);
                    handleError(throwable);
                });
        addDisposable(disposable);
    }


    @Override
    public void handleError(Throwable throwable) {
        super.handleError(throwable);
        ErrorMapper.ErrorResult errorResult = errorHandler.toErrorResult(throwable);
        // Without a string message, a data error takes priority over a view error, and with
        // neither set nothing is shown. For example, an empty stringError with dataError set calls
        // only showDataError.
        if (errorResult.stringError == null || errorResult.stringError.isEmpty()) {
            if (errorResult.dataError != null) {
                getViewState().showDataError(errorResult.dataError);
            } else if (errorResult.viewError != null) {
                getViewState().showNewsError(true, errorResult.viewError.getMessage(), errorResult.viewError.getTimer());
            }
        } else {
            // Matching is done on the localized text of error_no_internet_connection, so only a
            // message equal to that string opens the placeholder screen; any other text becomes a
            // toast.
            if (errorResult.stringError.equals(resourceManager.getString(R.string.error_no_internet_connection))) {
                Router router = this.router;
                // Without a router, the no-connection case shows nothing at all.
                if (router != null) {
                    router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
                }
            } else {
                getViewState().showToast(errorResult.stringError);
            }
        }
    }
}

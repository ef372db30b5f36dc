/*
 * Loads the FAQ list as soon as the presenter is built, and moves the view through its loading,
 * content and error states. The constructor takes its collaborators from the application component
 * and then starts loadFaq. The request runs on the io scheduler and reports on the main thread. A
 * failure goes through ErrorMapper and ends in one of four places: a data-error dialog, an inline
 * error with a timer, the no-connection screen, or a plain message.
 */
package ru.pelvonor.farmakopeika.presentation.main.help.faq;

import app.common.view.AppComponent;
import app.network.ErrorMapper;
import app.cart.repository.MainDataUseCase;
import app.navigation2.PlaceholderScreen;
import app.faq.view.FaqView;
import app.location.foreground.StringResolver;

import java.util.List;
import java.util.Objects;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.Faq;
import ru.pelvonor.farmakopeika.domain.models.response.FaqResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class FaqListPresenter extends BasePresenter<FaqView> {

    public MainDataUseCase mainRepository;
    public ErrorMapper errorHandler;
    public StringResolver resourceManager;

    public FaqListPresenter() {
        AppComponent component = ((AppComponent) App.getInstance().getAppComponent());
        this.mainRepository = component.provideOrderUseCase();
        this.errorHandler = component.provideNetworkRepository();
        this.resourceManager = component.provideResourceManager();
        // This runs only after the three fields above are assigned, because loadFaq reads
        // mainRepository and errorHandler.
        loadFaq();
    }

    public final void loadFaq() {
        getViewState().setLoading(true);
        io.reactivex.Flowable<FaqResponse> single = mainRepository.remoteRepo.getFaq()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        io.reactivex.disposables.Disposable disposable = single.subscribe(faqResponse -> {
            List<Faq> faq = faqResponse.getFaq();
            // A null list leaves the view's current items as they are, but loading and the error
            // state are still cleared.
            if (faq != null) {
                getViewState().setFaqs(faq);
            }

            getViewState().setLoading(false);
            getViewState().setError(false, null, null);
        }, throwable -> {
            ErrorMapper.ErrorResult errorResult = errorHandler.toErrorResult(throwable);
            // When there is no text, dataError takes priority over viewError. If both are null,
            // the only visible effect is that loading is cleared below.
            if (errorResult.stringError == null || errorResult.stringError.isEmpty()) {
                if (errorResult.dataError != null) {
                    getViewState().showDataErrorDialog(errorResult.dataError);
                } else if (errorResult.viewError != null) {
                    getViewState().setError(true, errorResult.viewError.getMessage(), errorResult.viewError.getTimer());
                }
            } else if (Objects.equals(errorResult.stringError, resourceManager.getString(R.string.error_no_internet_connection))) {
                // open the no-connection screen
                if (router != null) {
                    // The no-connection case is recognised only by text: the mapped message must
                    // equal the localized error_no_internet_connection string.
                    router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
                }
            } else {
                // The null and empty cases were handled by the first branch, so this non-empty
                // text is shown unchanged.
                getViewState().showMessage(Objects.requireNonNull(errorResult.stringError));
            }
            // Loading is switched off after whichever error branch ran, including the case where
            // nothing else was shown.
            getViewState().setLoading(false);
        });

        // The subscription is kept alongside the presenter's other disposables through
        // addDisposable.
        addDisposable(disposable);
    }
}

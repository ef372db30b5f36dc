/*
 * Feedback screen logic: the constructor takes its dependencies from the application component and
 * loads the form configuration at once. Unauthorized users get the auth screen and no request.
 * Authorized users get the upload button and file limits from the configuration response.
 * sendFeedback turns the picked paths into Files and submits them on the IO scheduler, with
 * results handled on the main thread. Both requests register their subscriptions through
 * addDisposable, and both failure paths reach checkThrowable, which shows at most one error text.
 */
package ru.pelvonor.farmakopeika.ui.main.feedback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.network.ErrorMapper;
import app.cart.repository.MainDataUseCase;
import app.prefs.AppPrefs;
import app.common.view.AppComponent;
import app.feedback.upload.FeedbackErrorConsumer;
import app.feedback.upload.FeedbackSendConsumer;
import app.feedback.upload.FeedbackView;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.ViewError;
import ru.pelvonor.farmakopeika.domain.models.response.ErrorResponse;
import ru.pelvonor.farmakopeika.domain.models.response.FeedbackConfigurationResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

/**
 * Presenter экрана обратной связи.
 */
public final class FeedbackPresenter extends BasePresenter<FeedbackView> {

    /**
     * Only its remoteRepo is used here, for the configuration request and for submitting the form.
     */
    public MainDataUseCase mainRepository;

    /**
     * Turns a Throwable into an ErrorResult, whose viewError and validationErrors drive
     * checkThrowable.
     */
    public ErrorMapper errorHandler;

    /**
     * Only isAuthorized is read; it decides whether loadConfiguration makes a request or shows
     * auth.
     */
    public AppPrefs pref;

    /**
     * Конструктор
     */
    public FeedbackPresenter() {
        // The cast requires the application's component to be an AppComponent; anything else
        // throws ClassCastException here.
        final AppComponent component = (AppComponent) App.getInstance().getAppComponent();
        mainRepository = component.provideOrderUseCase();
        errorHandler = component.provideNetworkRepository();
        pref = component.provideLocalPrefs();

        // The load starts during construction, so its first view commands are issued before any
        // view is attached.
        loadConfiguration();
    }

    @Override
    public void checkThrowable(final Throwable throwable) {
        super.checkThrowable(throwable);

        // Only viewError and validationErrors of the result are read below.
        final ErrorMapper.ErrorResult errorResult = errorHandler.toErrorResult(throwable);

        final ViewError viewError = errorResult.viewError;
        // A view error with a message wins and the return skips validation errors; a view error
        // whose message is null falls through to them.
        if (viewError != null) {
            final String message = viewError.getMessage();
            if (message != null) {
                getViewState().setError(true, message);
                return;
            }
        }
        // Elements are read as Objects and cast to ValidationError, so the list must hold only
        // that type.
        if (errorResult.validationErrors != null) {
            ErrorResponse.ValidationError error = null;
            // первая ошибка валидации, у которой есть текст
            for (Object item : errorResult.validationErrors) {
                // Entries with null text are skipped; for entries with texts null, "Too long" and
                // "Empty", only "Too long" is shown.
                if (((ErrorResponse.ValidationError) item).getError() != null) {
                    error = (ErrorResponse.ValidationError) item;
                    break;
                }
            }
            // When no entry has text, nothing is shown and the view keeps its current error state.
            if (error != null) {
                final String errorText = error.getError();
                if (errorText != null) {
                    getViewState().setError(true, errorText);
                }
            }
        }
    }

    /**
     * Sends the form; the file paths are uploaded as photos and videos.
     */
    public final void sendFeedback(int grade, String comment, List<String> imagePaths, List<String> videoPaths,
                                   Boolean quality, Boolean atmosphere, Boolean assortment,
                                   Boolean competence, Boolean connectedWithMe) {
        // Loading is switched on before the request; switching it off is left to the consumers
        // that receive this presenter.
        getViewState().setLoading(true);
        final List<File> photos = new ArrayList<>();
        // Each path becomes a File with no existence check; an empty list gives an empty list, and
        // a null list throws NullPointerException.
        for (String path : imagePaths) {
            photos.add(new File(path));
        }
        final List<File> videos = new ArrayList<>();
        for (String path : videoPaths) {
            videos.add(new File(path));
        }
        // Null is passed as the first argument. The rest go in the order comment, files, grade and
        // the five flags. The work runs on the IO scheduler and the consumers run on the main
        // thread.
        final Disposable sub = mainRepository.remoteRepo
                .submitFeedback(null, comment, photos, videos, grade, quality, atmosphere, assortment,
                        competence, connectedWithMe)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FeedbackSendConsumer<>(this), new FeedbackErrorConsumer<>(this));
        // Keeps the subscription with the presenter alongside the others it registers.
        addDisposable(sub);
    }

    /**
     * Загрузка настроек обратной связи.
     */
    public final void loadConfiguration() {
        // Clears the error flag with an empty text first, so a retried load does not keep showing
        // the previous error.
        getViewState().setError(false, "");

        // Unauthorized users get only showAuth: no loading flag and no request.
        if (pref.isAuthorized()) {
            getViewState().setLoading(true);

            // The Flowable is raw, so each element arrives as Object and is cast in the consumer.
            final io.reactivex.Flowable observable =
                    mainRepository.remoteRepo.getFeedbackConfiguration().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());

            final Disposable sub = observable
                    .subscribe(
                            new Consumer() {
                                @Override
                                public void accept(final Object item) {
                                    // An element of any other type throws ClassCastException
                                    // inside this consumer.
                                    final FeedbackConfigurationResponse response =
                                            (FeedbackConfigurationResponse) item;
                                    // Loading is switched off before the configuration is applied.
                                    getViewState().setLoading(false);
                                    final Boolean uploadEnabled = response.getUploadEnabled();
                                    // A null uploadEnabled leaves the button as it is, and its
                                    // caption is not passed either.
                                    if (uploadEnabled != null) {
                                        getViewState()
                                                .setButtonVisibility(uploadEnabled,
                                                        response
                                                                .getUploadButtonCaption());
                                    }
                                    // Null formats are replaced with an empty list so the view
                                    // always gets a list; max size and max files are passed
                                    // unchanged, even when null.
                                    final List<String> uploadAllowedFormats =
                                            response.getUploadAllowedFormats();
                                    getViewState().setFilesConfig(
                                            response.getUploadMaxFileSize(),
                                            response.getUploadMaxFiles(),
                                            uploadAllowedFormats
                                                    != null
                                                    ? uploadAllowedFormats
                                                    : Collections.<String>emptyList()
                                    );
                                }
                            },
                            new Consumer() {
                                @Override
                                public void accept(final Object item) {
                                    final Throwable it = (Throwable) item;
                                    // Loading is switched off first, then the error is routed
                                    // through checkThrowable.
                                    getViewState().setLoading(false);

                                    checkThrowable(it);
                                }
                            }
                    );

            addDisposable(sub);
        } else {
            getViewState().showAuth();
        }
    }
}

package ru.pelvonor.farmakopeika.ui.main.feedback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;

import project.source.app.data.network.ErrorHandler;
import project.source.app.data.network.repository.MainRepository;
import project.source.app.data.prefs.Preferences;
import app.common.view.AppComponent;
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

    public MainRepository mainRepository;

    public ErrorHandler errorHandler;

    public Preferences pref;

    /**
     * Конструктор
     */
    public FeedbackPresenter() {
        // Dependencies are taken from the app component first, because loadConfiguration reads
        // pref and mainRepository.
        final AppComponent component = (AppComponent) App.getInstance().getAppComponent();
        mainRepository = component.provideOrderUseCase();
        errorHandler = component.provideNetworkRepository();
        pref = component.provideLocalPrefs();

        // The configuration is requested as soon as the presenter is created.
        loadConfiguration();
    }

    @Override
    public void checkThrowable(final Throwable throwable) {
        super.checkThrowable(throwable);

        final ErrorHandler.ErrorResult errorResult = errorHandler.handle(throwable);

        final ViewError viewError = errorResult.viewError;
        if (viewError != null) {
            final String message = viewError.getMessage();
            if (message != null) {
                getViewState().showError(true, message);
                return;
            }
        }
        // This is reached only when there is no view error or its message is null.
        if (errorResult.validationErrors != null) {
            ErrorResponse.ValidationError error = null;
            // первая ошибка валидации, у которой есть текст
            for (Object item : errorResult.validationErrors) {
                if (((ErrorResponse.ValidationError) item).getError() != null) {
                    error = (ErrorResponse.ValidationError) item;
                    break;
                }
            }
            if (error != null) {
                final String errorText = error.getError();
                if (errorText != null) {
                    getViewState().showError(true, errorText);
                }
            }
        }
    }

    /**
     * Загрузка настроек обратной связи.
     */
    public final void loadConfiguration() {
        // Clears any earlier error before a new attempt. The empty text goes with the hidden
        // state.
        getViewState().showError(false, "");

        // Unauthorized users get the not-authorized state, and no request is made.
        if (pref.isAuthorized()) {
            getViewState().showProgress(true);

            final io.reactivex.Flowable observable =
                    mainRepository.remoteRepo.getFeedbackConfiguration().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());

            final Disposable sub = observable
                    .subscribe(
                            new Consumer() {
                                @Override
                                public void accept(final Object item) {
                                    final FeedbackConfigurationResponse response =
                                            (FeedbackConfigurationResponse) item;
                                    getViewState().showProgress(false);
                                    // When uploadEnabled is null, the upload state and button
                                    // caption in the view are left as they were.
                                    final Boolean uploadEnabled = response.getUploadEnabled();
                                    if (uploadEnabled != null) {
                                        getViewState()
                                                .setUploadEnabled(uploadEnabled,
                                                        response
                                                                .getUploadButtonCaption());
                                    }
                                    final List<String> uploadAllowedFormats =
                                            response.getUploadAllowedFormats();
                                    // A null format list becomes an empty list, so the view never
                                    // gets null formats. Size and file count are passed on as
                                    // received.
                                    getViewState().setUploadLimits(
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
                                    getViewState().showProgress(false);

                                    // Progress is hidden before the error is routed, so it stays
                                    // hidden even when no message is shown.
                                    checkThrowable(it);
                                }
                            }
                    );

            addDisposable(sub);
        } else {
            getViewState().showNotAuthorized();
        }
    }
}

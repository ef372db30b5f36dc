/*
 * Loads the bonus card and its terms for a CardView and maps load errors to view output. The
 * constructor takes four dependencies from the AppComponent and calls loadCard at once, so those
 * fields must be assigned before that call. For a signed-in user, loadCard zips the user's cards
 * with the card conditions through ResponseZipper; a guest gets only the conditions and the
 * sign-in prompt. Each branch builds a LambdaSubscriber with an ErrorConsumer as its error
 * callback, subscribes it and registers it through addDisposable. ErrorConsumer hides the progress
 * bar and then calls handleError.
 */
package ru.pelvonor.farmakopeika.presentation.main.card;

import app.common.view.AppComponent;
import app.common.view.UiExtensions;
import app.network.auth.ServiceUnavailableException;
import app.network.ErrorMapper;
import app.cart.repository.MainDataUseCase;
import app.prefs.AppPrefs;
import app.navigation2.PlaceholderScreen;
import app.location.foreground.StringResolver;
import app.seldenex.support.CardView;

import com.github.terrakok.cicerone.Router;

import io.reactivex.Flowable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax;
import io.reactivex.internal.subscribers.LambdaSubscriber;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.Card;
import ru.pelvonor.farmakopeika.domain.models.Regulation;
import ru.pelvonor.farmakopeika.domain.models.ViewError;
import ru.pelvonor.farmakopeika.domain.models.response.CardsResponse;
import ru.pelvonor.farmakopeika.domain.models.response.ConditionResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

public final class CardPresenter extends BasePresenter<CardView> {
    /**
     * Assigned from provideOrderUseCase; it supplies both the bonus cards and the card conditions.
     */
    public MainDataUseCase mainRepository;
    public ErrorMapper errorHandler;
    public AppPrefs pref;
    public StringResolver resourceManager;

    public CardPresenter() {
        AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
        this.mainRepository = appComponent.provideOrderUseCase();
        this.errorHandler = appComponent.provideNetworkRepository();
        this.pref = appComponent.provideLocalPrefs();
        this.resourceManager = appComponent.provideResourceManager();
        // This runs during construction, so the first load starts before any outside code can call
        // this presenter.
        loadCard();
    }

    public final void loadCard() {
        // RequestMax is the subscription callback of both subscribers; it requests Long.MAX_VALUE
        // items, so the Flowables are never held back by demand.
        RequestMax requestMax = RequestMax.INSTANCE;
        AppPrefs appPrefs = this.pref;
        if (appPrefs != null) {
            // Both branches assign subscriber and expression; the string serves only as the
            // message of the null check after the branch.
            LambdaSubscriber subscriber;
            String expression;
            // Signed-in users get their card together with the conditions; guests only get the conditions.
            if (appPrefs.isAuthorized()) {
                getViewState().showProgressBar(true);
                MainDataUseCase mainDataUseCase = this.mainRepository;
                if (mainDataUseCase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
                    throw null;
                }
                Flowable cards = mainDataUseCase.getUserBonusCards();
                MainDataUseCase mainDataUseCase2 = this.mainRepository;
                if (mainDataUseCase2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
                    throw null;
                }
                // zip emits one Pair per matched emission of both sources, so the view is updated
                // only once both the cards and the conditions have arrived; an error from either
                // source ends the stream and reaches ErrorConsumer.
                Flowable zipped = Flowable.zip(cards, mainDataUseCase2.getCardCondition(), ResponseZipper.instance);
                Consumer onNext = new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        Pair pair = (Pair) obj;
                        // Hides the sign-in prompt for signed-in users; the guest branch passes
                        // true instead.
                        CardPresenter.this.getViewState().showAuth(false);
                        CardView viewState = CardPresenter.this.getViewState();
                        // Only the first card of the response is shown, and a null first entry
                        // becomes an empty Card, so setCard gets no null here.
                        Card card = (Card) ((CardsResponse) pair.getFirst()).getCards().get(0);
                        viewState.setCard(card == null ? new Card() : card);
                        CardView conditionsView = CardPresenter.this.getViewState();
                        Regulation regulations = ((ConditionResponse) pair.getSecond()).getRegulations();
                        String content;
                        // Missing regulations and missing content both fall back to an empty
                        // string, so setConditions always receives text.
                        if (regulations == null || (content = regulations.getContent()) == null) {
                            content = "";
                        }
                        conditionsView.setConditions(content);
                        CardPresenter.this.getViewState().showProgressBar(false);
                        // Clearing the error last removes an error left by an earlier failed load.
                        CardPresenter.this.getViewState().setError(false, null, null);
                    }
                };
                // Variant 0 marks the signed-in branch; the guest branch passes 1.
                ErrorConsumer errorConsumer = new ErrorConsumer<>(0, this);
                // Completion is ignored, so the view reacts only to items and errors.
                Action onComplete = Functions.EMPTY_ACTION;
                subscriber = new LambdaSubscriber<>(onNext, errorConsumer, onComplete, requestMax);
                zipped.subscribe(subscriber);
                expression = "mainRepository.getUserBo…error)\n                })";
            } else {
                getViewState().showProgressBar(true);
                MainDataUseCase mainDataUseCase3 = this.mainRepository;
                if (mainDataUseCase3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainRepository");
                    throw null;
                }
                Flowable conditions = mainDataUseCase3.getCardCondition();
                Consumer onNext = new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        ConditionResponse conditionResponse = (ConditionResponse) obj;
                        CardPresenter.this.getViewState().showAuth(true);
                        CardView viewState = CardPresenter.this.getViewState();
                        Regulation regulations = conditionResponse.getRegulations();
                        String content;
                        if (regulations == null || (content = regulations.getContent()) == null) {
                            content = "";
                        }
                        viewState.setConditions(content);
                        CardPresenter.this.getViewState().showProgressBar(false);
                        CardPresenter.this.getViewState().setError(false, null, null);
                    }
                };
                ErrorConsumer errorConsumer = new ErrorConsumer<>(1, this);
                Action onComplete = Functions.EMPTY_ACTION;
                subscriber = new LambdaSubscriber<>(onNext, errorConsumer, onComplete, requestMax);
                conditions.subscribe(subscriber);
                expression = "mainRepository.getCardCo…ble(error)\n            })";
            }
            Intrinsics.checkNotNullExpressionValue(subscriber, expression);
            // Registers whichever subscriber the branch created with BasePresenter.
            addDisposable(subscriber);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pref");
        throw null;
    }

    /**
     * Checks run in a fixed order after super.handleError. A ServiceUnavailableException in the
     * mapped result, or a viewError whose message is exactly "ServiceUnavailable", shows the
     * custom dialog and stops. Next, a null or empty stringError shows the viewError inline with
     * its timer, or nothing if there is none; unlike the basket screen, a dataError on its own
     * produces no output here. A non-empty stringError either opens the placeholder screen, when
     * it equals the no-internet text, or is shown as a message.
     */
    @Override
    public void handleError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        super.handleError(throwable);
        ErrorMapper errorMapper = this.errorHandler;
        if (errorMapper != null) {
            ErrorMapper.ErrorResult errorResult = errorMapper.toErrorResult(throwable);
            if (errorResult.throwable instanceof ServiceUnavailableException) {
                getViewState().letShowCustomDialogFragment();
                return;
            }
            ViewError viewError = errorResult.viewError;
            if (viewError != null) {
                Intrinsics.checkNotNull(viewError);
                // The match is on the exact message text; any other viewError continues to the
                // checks below.
                if (Intrinsics.areEqual(viewError.getMessage(), "ServiceUnavailable")) {
                    getViewState().letShowCustomDialogFragment();
                    return;
                }
            }
            String stringError = errorResult.stringError;
            if (stringError == null || stringError.length() == 0) {
                if (errorResult.viewError != null) {
                    CardView viewState = getViewState();
                    ViewError messageError = errorResult.viewError;
                    Intrinsics.checkNotNull(messageError);
                    String message = messageError.getMessage();
                    ViewError timedViewError = errorResult.viewError;
                    Intrinsics.checkNotNull(timedViewError);
                    viewState.setError(true, message, timedViewError.getTimer());
                    return;
                }
                // With neither a string error nor a view error, the error leaves no mark on the
                // view beyond what super.handleError does.
                return;
            }
            String errorText = errorResult.stringError;
            StringResolver stringResolver = this.resourceManager;
            if (stringResolver != null) {
                // When the text equals the localized no-internet string, the placeholder screen is
                // shown in place of a message.
                if (Intrinsics.areEqual(errorText, stringResolver.getString(R.string.error_no_internet_connection))) {
                    Router router = this.router;
                    // With no router attached, the no-internet case ends without navigation or
                    // message.
                    if (router != null) {
                        router.navigateTo(FragmentScreen.Companion.invoke(null, true, PlaceholderScreen.INSTANCE));
                        return;
                    }
                    return;
                }
                CardView viewState = getViewState();
                String message = errorResult.stringError;
                Intrinsics.checkNotNull(message);
                viewState.showMessage(message);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("resourceManager");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("errorHandler");
        throw null;
    }
}

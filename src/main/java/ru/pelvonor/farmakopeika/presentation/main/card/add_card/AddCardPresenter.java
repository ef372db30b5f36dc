/*
 * Turns failures on the card-number screen into feedback for CardNumberView. onError runs
 * BasePresenter's handling, maps the throwable with ErrorMapper, and shows either the plain
 * message or, if there is none, the first validation error. Either way it then sets the error flag
 * and the card-number state to true. Unlike the card-code presenter, a no-internet message gets no
 * special route and is shown like any other text.
 */
package ru.pelvonor.farmakopeika.presentation.main.card.add_card;

import app.common.view.AppComponent;
import app.network.ErrorMapper;
import app.cart.repository.MainDataUseCase;
import app.ui.card.addcode.CardNumberView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import moxy.InjectViewState;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.response.ErrorResponse;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

@InjectViewState
public final class AddCardPresenter extends BasePresenter<CardNumberView> {
    public MainDataUseCase cardRepository;
    public ErrorMapper errorHandler;

    public AddCardPresenter() {
        AppComponent component = (AppComponent) App.getInstance().getAppComponent();
        this.cardRepository = component.provideOrderUseCase();
        this.errorHandler = component.provideNetworkRepository();
        component.provideLocalPrefs();
        component.provideResourceManager();
    }

    @Override
    public void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "throwable");
        super.onError(th);

        // Lateinit guard: the exception helper always throws, so throw null is never reached.
        ErrorMapper errorMapper = this.errorHandler;
        if (errorMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorHandler");
            throw null;
        }

        ErrorMapper.ErrorResult errorResult = errorMapper.toErrorResult(th);
        String str = errorResult.stringError;
        // An empty message is treated like a missing one, so the validation list is checked
        // instead.
        if (str == null || str.length() == 0) {
            List<ErrorResponse.ValidationError> list = errorResult.validationErrors;
            // Nothing is shown when there is neither a message nor a validation error, and the
            // card-number state is left unchanged.
            if (list == null || list.isEmpty()) {
                return;
            }
            List<ErrorResponse.ValidationError> list2 = errorResult.validationErrors;
            if (list2 == null) {
                return;
            }
            // Example: validationErrors [{error: "Invalid number"}] leads to showMessage("Invalid
            // number"), showError(true), setCardNumberState(true), in that order.
            getViewState().showMessage(String.valueOf(list2.get(0).getError()));
            getViewState().showError(true);
            getViewState().setCardNumberState(true);

            return;
        }
        CardNumberView viewState = getViewState();
        String str2 = errorResult.stringError;
        // Safe because a non-empty message was confirmed above.
        Intrinsics.checkNotNull(str2);
        viewState.showMessage(str2);
        getViewState().showError(true);
        getViewState().setCardNumberState(true);
    }
}

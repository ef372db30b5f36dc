/*
 * Handles the phone lookup result for an entered card number. It first clears the error flag and
 * the card-number flag on the presenter's view. It then opens the code-by-phone screen with the
 * returned phone and the card number captured at construction.
 */
package app.ui.card.addcode;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import app.navigation2.AddCardCodePhoneScreen;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.domain.models.response.PhoneResponse;
import ru.pelvonor.farmakopeika.presentation.main.card.add_card.AddCardPresenter;

public final class AddCardPhoneConsumer implements Consumer<PhoneResponse> {
    public final AddCardPresenter presenter;
    /**
     * Fixed at construction, so the next screen receives this number rather than a value read from
     * the view.
     */
    public final long cardNumber;

    public AddCardPhoneConsumer(AddCardPresenter addCardPresenter, long j) {
        this.presenter = addCardPresenter;
        this.cardNumber = j;
    }

    @Override
    public void accept(PhoneResponse phoneResponse) {
        // Both flags are reset before the phone check, so a response without a phone still clears
        // them.
        this.presenter.getViewState().showError(false);
        this.presenter.getViewState().setCardNumberState(false);
        String str = phoneResponse.getPhone();
        // Navigate only when the response carries a non-empty phone
        if (str != null && str.length() != 0) {
            Router router = this.presenter.router;
            if (router != null) {
                String phone = phoneResponse.getPhone();
                router.navigateTo(FragmentScreen.Companion.invoke(null, true, new AddCardCodePhoneScreen(phone, this.cardNumber)));
            }
        }
    }
}

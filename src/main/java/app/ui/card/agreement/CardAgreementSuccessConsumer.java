/*
 * Handles the card-issuing response. It stores the response's success flag under the
 * has_bonus_card preference. It then opens the card result screen for the CREATING action, with
 * SUCCESS, or with ERROR plus the response message.
 */
package app.ui.card.agreement;

import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import app.navigation2.GetCardResultDetailScreen;
import app.prefs.AppPrefs;

import android.content.SharedPreferences;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.domain.models.response.IssueCardResponse;
import ru.pelvonor.farmakopeika.presentation.main.card.agreement.CardAgreementPresenter;
import ru.pelvonor.farmakopeika.ui.main.card.add_card.GetCardResultFragment;

public final class CardAgreementSuccessConsumer<T> implements Consumer<IssueCardResponse> {
    public final CardAgreementPresenter presenter;

    public CardAgreementSuccessConsumer(CardAgreementPresenter cardAgreementPresenter) {
        this.presenter = cardAgreementPresenter;
    }

    @Override
    public void accept(IssueCardResponse issueCardResponse) {
        GetCardResultFragment.CardAction cardAction = GetCardResultFragment.CardAction.CREATING;
        CardAgreementPresenter cardAgreementPresenter = this.presenter;
        // The presenter field agreementUseCase holds the AppPrefs instance whose delegate supplies
        // the SharedPreferences that receive the flag.
        AppPrefs pref = cardAgreementPresenter.agreementUseCase;
        // The flag is stored for both outcomes, so a failed response writes false over any earlier
        // true; apply() updates memory at once and writes to disk in the background.
        boolean success = issueCardResponse.getSuccess();
        ((SharedPreferences) pref.appPrefs$delegate.getValue()).edit().putBoolean("has_bonus_card", success).apply();
        // Reads getSuccess again, and that value picks the result state shown.
        if (issueCardResponse.getSuccess()) {
            Router router = this.presenter.router;
            if (router != null) {
                router.navigateTo(FragmentScreen.Companion.invoke(null, true, new GetCardResultDetailScreen(cardAction, GetCardResultFragment.ResultState.SUCCESS, null)));
            }
        } else {
            Router router2 = this.presenter.router;
            if (router2 != null) {
                // Only the failure path passes the server message to the result screen; the
                // success path passes null.
                router2.navigateTo(FragmentScreen.Companion.invoke(null, true, new GetCardResultDetailScreen(cardAction, GetCardResultFragment.ResultState.ERROR, issueCardResponse.getMessage())));
            }
        }
    }
}

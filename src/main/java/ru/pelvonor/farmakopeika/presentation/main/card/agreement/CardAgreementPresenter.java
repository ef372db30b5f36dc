/*
 * Presenter whose single action, issueCard, subscribes to the card API's issue request and passes
 * the outcome to a success consumer and an error consumer, both bound to this presenter. Its two
 * fields are filled from the application component when the presenter is constructed.
 */
package ru.pelvonor.farmakopeika.presentation.main.card.agreement;

import app.data.remote.api.CardApi;
import app.prefs.AppPrefs;
import app.common.view.AppComponent;

import app.ui.card.agreement.CardAgreementErrorConsumer;
import app.ui.card.agreement.CardAgreementSuccessConsumer;

import moxy.InjectViewState;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

@InjectViewState
public final class CardAgreementPresenter extends BasePresenter {
    public CardApi agreementRepository;
    public AppPrefs agreementUseCase;

    public CardAgreementPresenter() {
        AppComponent component = (AppComponent) App.getInstance().getAppComponent();
        // Reads cacheRepositoryProvider directly rather than through a provide method.
        this.agreementRepository = component.cacheRepositoryProvider.get();
        component.provideNetworkRepository();
        this.agreementUseCase = component.provideLocalPrefs();
        component.provideResourceManager();
    }

    /**
     * Asks the server to issue a card; the consumers store the result and open the result screen.
     */
    public final void issueCard() {
        // Registering the subscription with addDisposable ties its lifetime to the presenter's
        // disposables.
        addDisposable(agreementRepository.issueCard().subscribe(
                new CardAgreementSuccessConsumer<>(this), new CardAgreementErrorConsumer<>(this)));
    }
}

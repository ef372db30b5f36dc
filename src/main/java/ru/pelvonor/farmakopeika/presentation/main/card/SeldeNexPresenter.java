/*
 * Navigation presenter for the bonus card screens: it sends the router either to the card terms or
 * to the operation history of a given card number. The constructor reads the card API and the
 * preferences from the AppComponent.
 */
package ru.pelvonor.farmakopeika.presentation.main.card;

import app.common.view.AppComponent;
import app.prefs.AppPrefs;
import app.navigation2.CardHistoryByNumberScreen;
import app.navigation2.CardTermsScreen;
import app.data.remote.api.CardApi;
import app.seldenex.support.CardsView;

import com.github.terrakok.cicerone.Router;

import moxy.InjectViewState;

import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.presentation.common.BasePresenter;

import com.github.terrakok.cicerone.androidx.FragmentScreen;

/**
 * Moxy uses this annotation to give the presenter the CardsViewState from
 * SeldeNexPresenter$$ViewStateProvider.
 */
@InjectViewState
public final class SeldeNexPresenter extends BasePresenter<CardsView> {
    public CardApi bonusRepository;
    public AppPrefs pref;

    public SeldeNexPresenter() {
        AppComponent appComponent = (AppComponent) App.getInstance().getAppComponent();
        this.bonusRepository = appComponent.cacheRepositoryProvider.get();
        appComponent.provideNetworkRepository();
        this.pref = appComponent.provideLocalPrefs();
        appComponent.provideResourceManager();
    }

    /**
     * Opens the card terms screen on top of the current one; when no router is attached, nothing
     * happens.
     */
    public final void openCard() {
        Router router = this.router;
        if (router != null) {
            router.navigateTo(FragmentScreen.Companion.invoke(null, true, CardTermsScreen.INSTANCE));
        }
    }

    /**
     * Opens the operations history of the card with this number. Does nothing when no router is
     * attached.
     */
    public final void routeToOperations(String cardNumber) {
        Router router = this.router;
        if (router != null) {
            router.navigateTo(FragmentScreen.Companion.invoke(null, true, new CardHistoryByNumberScreen(cardNumber)));
        }
    }
}

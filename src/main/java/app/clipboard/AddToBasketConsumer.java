/*
 * Success callback for an add-to-cart request started from the offer screen. It marks the cart as
 * changed in app preferences, shows the added-to-basket toast text through the presenter's view
 * state, and flags the good as being in the basket. The presenter's pref and resourceManager must
 * be set before a response arrives; if either is missing, the call throws instead of updating the
 * view.
 */
package app.clipboard;

import app.location.foreground.StringResolver;
import app.prefs.AppPrefs;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class AddToBasketConsumer<T> implements io.reactivex.functions.Consumer {
    public final ShowOfferPresenter presenter;
    public final Good good;

    /**
     * The response value is never read; only its arrival matters.
     */
    public void accept(Object response) {
        AppPrefs pref = this.presenter.pref;
        if (pref != null) {
            pref.setBasketChanged(true);
            ShowOfferView viewState = (ShowOfferView)this.presenter.getViewState();
            StringResolver resourceManager = this.presenter.resourceManager;
            if (resourceManager != null) {
                viewState.showMessage(resourceManager.getString(R.string.toast_good_added_in_basket));
                this.presenter.getViewState().setGoodInBasket(this.good, true);
            } else {
                // This call always throws UninitializedPropertyAccessException, so the throw null
                // after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("resourceManager");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            throw null;
        }
    }

    public AddToBasketConsumer(ShowOfferPresenter presenter, Good good) {
        this.presenter = presenter;
        this.good = good;
    }
}

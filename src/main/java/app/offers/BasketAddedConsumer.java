/*
 * Success callback for an add-to-cart request started from the offers list. It marks the cart as
 * changed in app preferences and shows the added-to-basket toast through the presenter's view
 * state. If pref is missing, it throws before marking anything; if resourceManager is missing, it
 * throws after the preference has already been set.
 */
package app.offers;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.AppPrefs;
import app.location.foreground.StringResolver;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.main.offers.OffersPresenter;

public final class BasketAddedConsumer<T> implements io.reactivex.functions.Consumer {
    public final OffersPresenter presenter;

    public void accept(Object response) {
        AppPrefs pref = this.presenter.pref;
        if (pref != null) {
            pref.setBasketChanged(true);
            OffersView viewState = (OffersView)this.presenter.getViewState();
            StringResolver resourceManager = this.presenter.resourceManager;
            if (resourceManager != null) {
                viewState.showMessage(resourceManager.getString(R.string.toast_good_added_in_basket));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("resourceManager");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            throw null;
        }
    }

    public BasketAddedConsumer(OffersPresenter presenter) {
        this.presenter = presenter;
    }
}

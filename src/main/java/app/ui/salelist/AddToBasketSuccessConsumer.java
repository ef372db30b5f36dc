/*
 * Handles a successful add-to-basket response. It sets the basket-changed flag in preferences,
 * shows the added-to-basket string resource as a one-time message, and marks the good as in the
 * basket on the view. The response payload is cast but its fields are not read here.
 */
package app.ui.salelist;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.response.CountBasketResponse;
import ru.pelvonor.farmakopeika.presentation.main.sale_list.SaleListPresenter;

import app.prefs.AppPrefs;
import app.location.foreground.StringResolver;

public final class AddToBasketSuccessConsumer<T> implements io.reactivex.functions.Consumer {
    public final SaleListPresenter presenter;
    public final Good good;

    public AddToBasketSuccessConsumer(SaleListPresenter saleListPresenter, Good good) {
        super();
        this.presenter = saleListPresenter;
        this.good = good;
    }

    @Override
    public void accept(Object o) {
        CountBasketResponse countBasketResponse = (CountBasketResponse) o;
        AppPrefs appPrefs = this.presenter.pref;
        // pref is a Kotlin lateinit field. If it was never set, the call throws an
        // uninitialized-property exception, and nothing is saved or shown.
        if (appPrefs == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pref");
            throw null;
        } else {
            // This flag is stored before resourceManager is checked. So if resourceManager is
            // unset, the flag is already saved when the exception is thrown.
            appPrefs.setBasketChanged(true);
            SaleListView saleListView = (SaleListView) this.presenter.getViewState();
            StringResolver stringResolver = this.presenter.resourceManager;
            // resourceManager is also lateinit. Reaching this branch means the basket flag was
            // saved, but neither the message nor the basket mark reaches the view.
            if (stringResolver == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resourceManager");
                throw null;
            } else {
                saleListView.showMessage(stringResolver.getString(R.string.toast_good_added_in_basket));
                ((SaleListView) this.presenter.getViewState()).setGoodInBasket(this.good, true);
                return;
            }
        }
    }
}

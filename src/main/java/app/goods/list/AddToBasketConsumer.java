/*
 * Handles a successful add-to-basket response for one good: it marks the basket as changed in the
 * app preferences, shows a confirmation message from string resources, then tells the view the
 * good is in the basket. The response value itself is never read; only its arrival matters.
 */
package app.goods.list;

import app.prefs.AppPrefs;
import app.location.foreground.StringResolver;
import io.reactivex.functions.Consumer;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.response.CountBasketResponse;
import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class AddToBasketConsumer<T> implements Consumer<CountBasketResponse> {
    public final Good $good;
    public final GoodListPresenter presenter;

    public AddToBasketConsumer(GoodListPresenter goodListPresenter, Good good) {
        this.presenter = goodListPresenter;
        this.$good = good;
    }

    @Override
    public final void accept(CountBasketResponse countBasketResponse) {
        AppPrefs appPrefs = this.presenter.pref;
        if (appPrefs == null) {
            // Throws when the presenter's pref was never assigned. This check runs before any view
            // call, so the view is never updated without the changed flag also being set.
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            throw null;
        }
        appPrefs.setBasketChanged(true);
        GoodListView viewState = this.presenter.getViewState();
        StringResolver stringResolver = this.presenter.resourceManager;
        if (stringResolver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceManager");
            throw null;
        }
        viewState.showMessage(stringResolver.getString(R.string.toast_good_added_in_basket));
        this.presenter.getViewState().updateGood(this.$good, true);
    }
}

/*
 * RxJava success callback for adding a good to the basket; the emitted response itself is ignored.
 * It flags the basket as changed in preferences and shows a resource-based toast. It then marks
 * the captured good as in the basket.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.presentation.main.MainPresenter;

import app.prefs.AppPrefs;

public final class AddToBasketSuccessConsumer<T> implements io.reactivex.functions.Consumer {

    public final MainPresenter presenter;
    public final ru.pelvonor.farmakopeika.domain.models.Good good;

    public AddToBasketSuccessConsumer(MainPresenter mainPresenter, Good good) {
        this.presenter = mainPresenter;
        this.good = good;
    }

    @Override
    public void accept(Object cartResponse) {
        AppPrefs pref = this.presenter.pref;
        if (pref != null) {
            pref.setBasketChanged(true);
            MainView viewState = this.presenter.getViewState();
            viewState.showMessage(this.presenter.getResourceManager().getString(R.string.toast_good_added_in_basket));
            MainView viewState2 = this.presenter.getViewState();
            viewState2.setGoodInBasket(this.good, true);
            return;
        }
        // Reached only when the presenter's pref is not set. The Kotlin helper always throws, so
        // the throw null is there only to satisfy the compiler.
        Intrinsics.throwUninitializedPropertyAccessException("pref");
        throw null;
    }
}

/*
 * Takes an AnalogResponse from the analogs load and hands its product list to the presenter
 * reached through the loader's this$0 field. The view state receives the list, and the presenter's
 * analogs field keeps it.
 */
package app.clipboard;

import java.util.List;

import io.reactivex.functions.Consumer;

import kotlin.collections.EmptyList;

import ru.pelvonor.farmakopeika.domain.models.Good;
import ru.pelvonor.farmakopeika.domain.models.response.AnalogResponse;
import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferPresenter;
import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferPresenter$LoadAnalogs;

public final class AnalogsSuccessConsumer<T> implements Consumer {
    public final ShowOfferPresenter$LoadAnalogs loader;

    @Override
    public void accept(Object o) {
        AnalogResponse analogResponse = (AnalogResponse) o;
        List<Good> products = analogResponse.getProducts();
        // A null product list skips the view update entirely, so the view keeps whatever goods it
        // showed before.
        if (products != null) {
            ((ShowOfferView) this.loader.this$0.getViewState()).setFavoriteGoods(products);
        }
        ShowOfferPresenter showOfferPresenter = this.loader.this$0;
        List<Good> products2 = analogResponse.getProducts();
        // The presenter's analogs field is never left null: a missing list is stored as the shared
        // empty Kotlin list instead.
        if (products2 == null) {
            products2 = EmptyList.INSTANCE;
        }
        showOfferPresenter.analogs = products2;
    }

    public AnalogsSuccessConsumer(ShowOfferPresenter$LoadAnalogs loadAnalogs) {
        this.loader = loadAnalogs;
    }
}

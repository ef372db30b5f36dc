/*
 * Applies a PersonalOfferResponse to the view of the presenter reached through the loader's this$0
 * field. It shows the promotion if present, sets the product list, ends loading and clears any
 * earlier error state.
 */
package app.clipboard;

import io.reactivex.functions.Consumer;

import ru.pelvonor.farmakopeika.domain.models.PersonalOffer;
import ru.pelvonor.farmakopeika.domain.models.response.PersonalOfferResponse;
import ru.pelvonor.farmakopeika.ui.main.offers.show_offer.ShowOfferPresenter$LoadPersonalOffer;

public final class PersonalOfferSuccessConsumer<T> implements Consumer {
    public final ShowOfferPresenter$LoadPersonalOffer loader;

    @Override
    public void accept(Object o) {
        PersonalOfferResponse personalOfferResponse = (PersonalOfferResponse) o;
        PersonalOffer personalPromotion = personalOfferResponse.getPersonalPromotion();
        // Without a promotion the offer display is left as it was, but goods, loading and error
        // are still updated.
        if (personalPromotion != null) {
            ((ShowOfferView) this.loader.this$0.getViewState()).showOffer(personalPromotion);
        }
        ((ShowOfferView) this.loader.this$0.getViewState()).setGoods(personalOfferResponse.getProducts());
        ((ShowOfferView) this.loader.this$0.getViewState()).setLoading(false);
        ((ShowOfferView) this.loader.this$0.getViewState()).setError(false, "", null);
    }

    public PersonalOfferSuccessConsumer(ShowOfferPresenter$LoadPersonalOffer loadPersonalOffer) {
        this.loader = loadPersonalOffer;
    }
}

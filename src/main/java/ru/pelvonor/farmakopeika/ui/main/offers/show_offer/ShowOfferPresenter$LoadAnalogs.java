/*
 * Holds one ShowOfferPresenter, set in the constructor and exposed through the public final field
 * this$0.
 */
package ru.pelvonor.farmakopeika.ui.main.offers.show_offer;

/**
 * One request of a ShowOfferPresenter, as its consumers in app.clipboard see it.
 */
public final class ShowOfferPresenter$LoadAnalogs {
    public final ShowOfferPresenter this$0;

    public ShowOfferPresenter$LoadAnalogs(ShowOfferPresenter presenter) {
        this.this$0 = presenter;
    }
}

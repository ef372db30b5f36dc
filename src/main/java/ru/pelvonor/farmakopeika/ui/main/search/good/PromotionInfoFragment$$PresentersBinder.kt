/*
 * Binds PromotionInfoFragment's presenter property for Moxy. The one reported field casts and
 * stores the presenter it is given.
 */
package ru.pelvonor.farmakopeika.ui.main.search.good

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.search.good.PromotionInfoPresenter

class `PromotionInfoFragment$$PresentersBinder` : PresenterBinder<PromotionInfoFragment >() {

    override fun getPresenterFields(): MutableList<PresenterField<in PromotionInfoFragment >> = mutableListOf(PromotionInfoPresenterField())


    inner class PromotionInfoPresenterField
        : PresenterField<PromotionInfoFragment>("presenter", null, PromotionInfoPresenter::class.java) {

        override fun bind(target: PromotionInfoFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PromotionInfoPresenter
        }

        override fun providePresenter(delegateTag: PromotionInfoFragment): MvpPresenter<*> {
            // Builds a new PromotionInfoPresenter on each call instead of returning the one the
            // fragment made in its init block. bind then writes that new instance over the
            // fragment's field.
            return PromotionInfoPresenter()
        }
    }
}

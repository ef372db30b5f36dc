/*
 * Lets Moxy manage CardHistoryFragment's presenter property through one PresenterField for
 * CardHistoryPresenter, named "presenter" with a null tag. providePresenter returns the instance
 * that the fragment's init block has already set. bind casts the presenter Moxy hands back and
 * writes it into that same property.
 */
package ru.pelvonor.farmakopeika.ui.main.card.history

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.pelvonor.farmakopeika.presentation.main.card.history.CardHistoryPresenter

/** Helper class */
class `CardHistoryFragment$$PresentersBinder` :
	PresenterBinder<ru.pelvonor.farmakopeika.ui.main.card.history.CardHistoryFragment>() {
	override fun getPresenterFields(): List<PresenterField<in ru.pelvonor.farmakopeika.ui.main.card.history.CardHistoryFragment>> {
			// Capacity 1 matches the single field added below.
			val list = ArrayList<PresenterField<in ru.pelvonor.farmakopeika.ui.main.card.history.CardHistoryFragment>>(1)
			list.add(CardHistoryPresenterField())
			return list
		}

	inner class CardHistoryPresenterField() : PresenterField<ru.pelvonor.farmakopeika.ui.main.card.history.CardHistoryFragment>("presenter", null, CardHistoryPresenter::class.java) {
		override fun bind(target: ru.pelvonor.farmakopeika.ui.main.card.history.CardHistoryFragment, presenter: MvpPresenter<*>) {
			target.presenter = presenter as CardHistoryPresenter
		}

		override fun providePresenter(target: ru.pelvonor.farmakopeika.ui.main.card.history.CardHistoryFragment): MvpPresenter<*> {
			return target.presenter
		}
	}
}

/*
 * Lets Moxy create and inject GoodListFragment's single presenter. getPresenterFields reports one
 * field named "presenter". Moxy uses its providePresenter to build a GoodListPresenter from the
 * fragment's arguments and bind to store the instance into the fragment's presenter property.
 */
package ru.pelvonor.farmakopeika.ui.main.search.good

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.pelvonor.farmakopeika.presentation.main.search.good.GoodListPresenter

class `GoodListFragment$$PresentersBinder` : PresenterBinder<GoodListFragment>() {

    inner class GoodListPresenterField : PresenterField<GoodListFragment>(
        "presenter",
        null,
        GoodListPresenter::class.java
    ) {

        override fun bind(target: GoodListFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as GoodListPresenter
        }

        /**
         * Missing string arguments become empty strings, and missing flag ints become 0. max_price
         * falls back to 1000000 when absent, and every nullable argument is null only when the
         * fragment has no arguments.
         */
        override fun providePresenter(delegate: GoodListFragment): MvpPresenter<*> = GoodListPresenter(
            delegate.arguments?.getString("query") ?: "",
            delegate.arguments?.getString("availability"),
            delegate.arguments?.getInt("without_prescription") ?: 0,
            delegate.arguments?.getInt("min_price"),
            delegate.arguments?.getInt("max_price", 1000000),
            delegate.arguments?.getInt("has_discount") ?: 0,
            delegate.arguments?.getIntegerArrayList("pharmacies"),
            delegate.arguments?.getInt("categoryId"),
            delegate.arguments?.getString("barcode") ?: ""
        )
    }

    override fun getPresenterFields(): MutableList<PresenterField<in GoodListFragment>> {
        val presenters = ArrayList<PresenterField<in GoodListFragment>>(1)

        presenters.add(GoodListPresenterField())

        return presenters
    }
}

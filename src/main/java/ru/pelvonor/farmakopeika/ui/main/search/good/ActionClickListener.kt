/*
 * Handles taps on the product card in AnalogsFragment, choosing the behaviour by kind. Kind 0
 * opens the product's catalog, and kind 1 acts on the basket button according to its current
 * label. It reads the fragment's product and catalogName, so it must only be attached once product
 * has been set.
 */
package ru.pelvonor.farmakopeika.ui.main.search.good

import android.view.View

import app.common.view.buttonInBasket as styleInBasketButton

import kotlinx.android.synthetic.main.fragment_analogs.*
import kotlinx.android.synthetic.main.item_good.view.*

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment

class ActionClickListener(
    private val kind: Int,
    private val fragment: AnalogsFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Kinds other than 0 and 1 do nothing.
        when (kind) {
            0 -> {
                fragment.presenter.openCatalog(
                    fragment.product!!.id,
                    fragment.catalogName
                )
            }
            1 -> {
                // The button's label serves as its state: the make-order label switches the
                // MainFlowFragment two parents up to bottom tab 2, and the request label opens the
                // cart. Any other label adds the product and restyles the button as in the basket.
                when (fragment.includeProductCard.btnInBasket.text.toString()) {
                    fragment.getString(R.string.btn_make_order) ->
                        (fragment.parentFragment?.parentFragment as? MainFlowFragment)?.selectBottomTab(2, true)
                    fragment.getString(R.string.btn_request_good) -> {
                        fragment.presenter.openCart()
                    }
                    else -> {
                        fragment.presenter.addToCart(fragment.product!!)
                        fragment.includeProductCard.btnInBasket.styleInBasketButton(
                            true
                        )
                    }
                }
            }
        }
    }
}

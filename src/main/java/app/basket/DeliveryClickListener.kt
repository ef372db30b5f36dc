/*
 * Each tap sets two basket fragment values from the chosen position, then redraws the whole list.
 */
package app.basket

import ru.pelvonor.farmakopeika.ui.common.view.LinearRadioGroup
import ru.pelvonor.farmakopeika.ui.main.basket.BasketFragment

/**
 * The basket's pickup/delivery switch: position 0 is pickup, 1 is home delivery. The choice sets
 * the checkout route; with delivery chosen while Rx goods can't be delivered
 * ([rxProductsAvailable] not true), those goods are struck through in the list.
 */
class DeliveryClickListener(
    private val fragment: BasketFragment,
    private val rxProductsAvailable: Boolean?
) : LinearRadioGroup.ItemClickListener {

    override fun onItemClick(position: Int) {
        // Only position 1 means delivery; index 0 or any other index counts as pickup.
        val delivery = position == 1
        fragment.isAuthorized = delivery
        // Null availability counts as unavailable, so with delivery chosen only true leaves goods
        // unstruck.
        fragment.basketAdapter.rxHighlight = delivery && rxProductsAvailable != true
        fragment.basketAdapter.notifyDataSetChanged()
    }
}

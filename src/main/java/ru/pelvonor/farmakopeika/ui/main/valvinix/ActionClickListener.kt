/*
 * Routes a click to a CreateOrderFragment's presenter: mode 0 calls chooseCard, mode 1 calls
 * navigateToRoot, and any other mode does nothing.
 */
package ru.pelvonor.farmakopeika.ui.main.valvinix

import android.view.View

class ActionClickListener(val mode: Int, val fragment: Any?) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                (fragment as CreateOrderFragment).requirePresenter().chooseCard()
            }
            1 -> {
                (fragment as CreateOrderFragment).requirePresenter().navigateToRoot()
            }
        }
    }
}

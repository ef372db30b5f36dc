/*
 * Routes the card-absent screen's buttons by the index fixed at construction: 0 opens the add-card
 * screen, 1 the card agreement screen and 2 the card terms screen, each through the presenter's
 * router. A null router or any other index leaves the click without effect.
 */
package ru.pelvonor.farmakopeika.ui.main.card.absent

import android.view.View

import app.navigation2.AddCardScreen
import app.navigation2.CardAgreementScreen
import app.navigation2.CardTermsScreen

import com.github.terrakok.cicerone.androidx.FragmentScreen

class ButtonClickListener(private val index: Int, private val act: CardAbsentFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                act.presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = AddCardScreen.INSTANCE))
            }
            1 -> {
                act.presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = CardAgreementScreen.INSTANCE))
            }
            2 -> {
                act.presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = CardTermsScreen.INSTANCE))
            }
        }
    }
}

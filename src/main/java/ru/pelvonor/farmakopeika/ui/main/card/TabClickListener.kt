/*
 * Handles clicks on the card screen's tabs and its btnAuthInCard button, choosing the action by
 * the index fixed at construction. Index 0 shows the conditions pane, 1 shows the card pane, and 2
 * navigates to the auth-card screen. Views are looked up through the fragment's root view on each
 * click, so the listener keeps no view references of its own.
 */
package ru.pelvonor.farmakopeika.ui.main.card

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.navigation2.AuthCardScreen

import ru.pelvonor.farmakopeika.R

import com.github.terrakok.cicerone.androidx.FragmentScreen

class TabClickListener(private val index: Int, private val act: CardFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            // Index 0 shows the conditions layout and its triangle and hides the card triangle and
            // both bonus texts; index 1 below does the exact mirror.
            0 -> {
                act.requireView().findViewById<ImageView>(R.id.ivConditionsTriangle).visibility =
                    View.VISIBLE
                act.requireView().findViewById<ImageView>(R.id.ivCardTriangle).visibility =
                    View.GONE
                act.requireView().findViewById<LinearLayout>(R.id.layoutCardConditions).visibility =
                    View.VISIBLE
                act.requireView().findViewById<TextView>(R.id.tvCountBonus).visibility = View.GONE
                act.requireView().findViewById<TextView>(R.id.tvUserBonus).visibility = View.GONE
            }
            1 -> {
                act.requireView().findViewById<ImageView>(R.id.ivConditionsTriangle).visibility =
                    View.GONE
                act.requireView().findViewById<ImageView>(R.id.ivCardTriangle).visibility =
                    View.VISIBLE
                act.requireView().findViewById<LinearLayout>(R.id.layoutCardConditions).visibility =
                    View.GONE
                act.requireView().findViewById<TextView>(R.id.tvCountBonus).visibility = View.VISIBLE
                act.requireView().findViewById<TextView>(R.id.tvUserBonus).visibility = View.VISIBLE
            }
            2 -> {
                // A null router makes this click do nothing, and so does any index outside 0 to 2.
                act.presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = AuthCardScreen.INSTANCE))
            }
        }
    }
}

/*
 * Handles clicks for three buttons of PharmacyGoodFragment, chosen by the index given at
 * construction: 0 reloads the pharmacies, 1 opens the city-list screen for the fragment's good,
 * and 2 requests the device location with a callback built on the fragment.
 */
package ru.pelvonor.farmakopeika.ui.main.search.good

import android.view.View

import app.belbetec.listeners.LocationCallback
import app.navigation2.PharmaciesCityListGoodScreen

import com.github.terrakok.cicerone.androidx.FragmentScreen

class PharmacyGoodClickListener(private val index: Int, private val target: PharmacyGoodFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // An index other than 0, 1 or 2 is accepted at construction but throws when the view is
        // clicked.
        when (index) {
            0 -> target.onRefresh()
            1 ->  {
                target.presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = PharmaciesCityListGoodScreen(true, true,
                    target.good)))

            }
            2 -> target.navigationHelper.requestLocation(LocationCallback(target) as (app.location.foreground.LocationHelper.LocationData) -> Unit)
            else -> throw NullPointerException()
        }
    }
}

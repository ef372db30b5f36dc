/*
 * Handles the two buttons of the city confirmation screen. Action 0 passes the fragment's city and
 * flags to the presenter's selectCity, and action 1 navigates to the city list screen that carries
 * the good.
 */
package ru.pelvonor.farmakopeika.ui.main.pharmacies.city

import android.view.View
import app.navigation2.PharmaciesCityListGoodScreen
import ru.pelvonor.farmakopeika.domain.models.Good
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * The fragment's fields are read when the button is clicked, not when the listener is built.
 */
class CityCheckClickListener(private val action: Int, private val fragment: PharmaciesCityCheckFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {

        when (action) {

            // Перейти
            0 -> {
                // Nothing happens when no city came in the arguments. Null flags become false, and
                // a missing good becomes an empty Good().
                fragment.city?.let {
                    fragment.presenter.selectCity(
                        it,
                        fragment.fromGoodPharm ?: false,
                        fragment.fromSelectPharm ?: false,
                        fragment.fromDeliveryAddress ?: false,
                        fragment.good ?: Good()
                    )
                }
            }

            // Отмена
            1 -> {
                fragment.presenter.router?.navigateTo(
                    FragmentScreen(
                        fragmentCreator = PharmaciesCityListGoodScreen(
                            true, fragment.fromGoodPharm
                                ?: false, fragment.good ?: Good()
                        )
                    )
                )
            }

            else -> {
                // Any action code other than 0 or 1 throws on click.
                throw NullPointerException()
            }

        }
    }
}

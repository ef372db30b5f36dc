/*
 * Handles clicks on DeliveryAddressFragment, with kind picking the action; owner must be that
 * fragment for every valid kind. Kind 0 opens the city list screen through the presenter's router,
 * and kind 1 clears the error. Kind 2 builds a DeliveryAddress from the form and the matching
 * suggestion and stores it on the presenter. It then fetches the city, runs it through the
 * validator, and saves with SaveAddressAction and SaveErrorConsumer. The subscription is
 * registered with the presenter, and any other kind throws.
 */
package unnamed

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.common.view.show
import app.deliveryaddress.presenter.DeliveryAddressValidator as CityRequestHandler
import app.deliveryaddress.presenter.SaveAddressAction
import app.deliveryaddress.presenter.SaveErrorConsumer
import app.navigation2.PharmaciesCityListGoodScreen
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.domain.models.AddressSuggestion
import ru.pelvonor.farmakopeika.domain.models.City
import io.reactivex.Completable
import ru.pelvonor.farmakopeika.domain.models.DeliveryAddress
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.deliveryaddress.DeliveryAddressPresenter
import ru.pelvonor.farmakopeika.ui.common.view.CustomAutoCompleteTextView
import ru.pelvonor.farmakopeika.ui.main.homedelivery.DeliveryAddressFragment
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen

class DeliveryClickListener(val kind: Int, val owner: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // the trailing masks select the default arguments of the screen and the navigation
                (owner as DeliveryAddressFragment).presenter.run { router?.let { it.navigateTo(FragmentScreen(null, true, PharmaciesCityListGoodScreen(true, false, null))) } }
                return
            }
            1 -> (owner as DeliveryAddressFragment).setError(false, null, null)
            2 -> {
                val deliveryAddressFragment: DeliveryAddressFragment = (owner as DeliveryAddressFragment)
                val deliveryAddressView: View = deliveryAddressFragment.requireView()
                val string: String = deliveryAddressView.findViewById<CustomAutoCompleteTextView>(R.id.etDeliveryAddress).text.toString()
                // The match is case-insensitive against the trimmed field text, so " Main St 5 "
                // matches "main st 5". A null list or no match yields an empty AddressSuggestion,
                // which makes streetAndBuilding and building "".
                val addressSuggestion: AddressSuggestion = deliveryAddressFragment.suggestions?.firstOrNull(fun(it: AddressSuggestion): Boolean {
                        return it.streetAndBuilding.equals(string.trim(), ignoreCase = true)
                    }) ?: AddressSuggestion()
                // The address is saved only when the field's chooseFromList flag is set; otherwise
                // the error label and error background are shown.
                if (deliveryAddressView.findViewById<CustomAutoCompleteTextView>(R.id.etDeliveryAddress).chooseFromList) {
                    val deliveryAddressPresenter: DeliveryAddressPresenter = deliveryAddressFragment.presenter
                    // city becomes null when the city label is empty; flat, porch, floor and
                    // comment are trimmed.
                    deliveryAddressPresenter.deliveryAddress = DeliveryAddress(
                        city = deliveryAddressView.findViewById<TextView>(R.id.tvCityName).text.let { s: CharSequence? -> if (!s.isNullOrEmpty()) s.toString() else null },
                        streetAndBuilding = addressSuggestion.streetAndBuilding ?: "",
                        flat = deliveryAddressView.findViewById<EditText>(R.id.etDeliveryFlat).text.toString().trim(),
                        porch = deliveryAddressView.findViewById<EditText>(R.id.etDeliveryPorch).text.toString().trim(),
                        floor = deliveryAddressView.findViewById<EditText>(R.id.etDeliveryFloor).text.toString().trim(),
                        comment = deliveryAddressView.findViewById<EditText>(R.id.etDeliveryComment).text.toString().trim(),
                        building = addressSuggestion.building ?: "",
                        latitude = addressSuggestion.latitude,
                        longitude = addressSuggestion.longitude
                    )
                    deliveryAddressPresenter.viewState.showProgress(true)
                    // The save chain starts only after getCity emits, and each city goes through
                    // the validator handler, which returns the Completable that gets subscribed.
                    val cityRequest = deliveryAddressPresenter.mainRepository.getCity().flatMapCompletable(CityRequestHandler<City, Completable>(deliveryAddressPresenter) as io.reactivex.functions.Function<City, Completable>)
                    // addDisposable ties the subscription's lifetime to the presenter.
                    deliveryAddressPresenter.addDisposable(cityRequest.subscribe(SaveAddressAction(deliveryAddressPresenter), SaveErrorConsumer<Throwable>(deliveryAddressPresenter)))
                }
                else {
                    deliveryAddressView.findViewById<TextView>(R.id.tvDeliveryAddressError).show()
                    deliveryAddressView.findViewById<CustomAutoCompleteTextView>(R.id.etDeliveryAddress).setBackgroundError(isError = true)
                }
            }
            else -> throw NullPointerException()
        }
    }
}

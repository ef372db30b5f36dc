/*
 * Handles the two clickable controls of the pharmacy card, choosing the action by the integer kind
 * given at construction and casting the owner to PharmacyCardFragment on each click. Kind 0 flips
 * the pharmacy's favorite flag, then sends the matching remove or add request through the
 * presenter's repository. It hands that subscription to the presenter to dispose of and redraws
 * the icon; kind 1 reloads the card.
 */
package ru.pelvonor.farmakopeika.ui.main.pharmacies

import android.view.View
import app.pharmacies.rx.CardErrorConsumer
import app.pharmacies.rx.CardLoadErrorConsumer
import app.pharmacies.rx.NoOpAction
import app.pharmacies.rx.NoOpCardAction

// kind 0 toggles the favorite state, kind 1 reloads the card
class PharmacyCardClickListener(
    private val kind: Int,
    private val owner: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                (owner as PharmacyCardFragment).pharmacy?.let { pharmacy ->
                    if (pharmacy.isFavorite) {
                        // The flag flips before the request runs, so the icon shows the new state
                        // without waiting for the server.
                        pharmacy.isFavorite = !pharmacy.isFavorite
                        val presenter = owner.requirePresenter()
                        presenter.addDisposable(
                            presenter
                                .searchRepository.removeFavoritePharmacy(pharmacy.id.toString())
                                .subscribe(NoOpCardAction.INSTANCE, CardLoadErrorConsumer<Throwable>(presenter))
                        )
                    } else {
                        pharmacy.isFavorite = !pharmacy.isFavorite
                        val presenter = owner.requirePresenter()
                        presenter.addDisposable(
                            presenter
                                .searchRepository.addFavoritePharmacy(pharmacy.id.toString())
                                .subscribe(NoOpAction.INSTANCE, CardErrorConsumer<Throwable>(presenter))
                        )
                    }
                    owner.updateFavoriteIcon()
                }
            }
            1 -> {
                (owner as PharmacyCardFragment).onRefresh()
            }
            else -> {
                // Any kind other than 0 or 1 ends in an exception.
                throw NullPointerException()
            }
        }
    }
}

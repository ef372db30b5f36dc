/*
 * Connects the search field of FilterSelectPharmaciesFragment to its suggestions adapter and
 * presenter. Typing switches the adapter between recent requests and live filtering. Focus changes
 * decide which list is visible. Submitting saves the request as a recent one and asks the
 * presenter to filter by address.
 */
package app.filters.pharmacies

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.common.view.hide
import app.common.view.setDrawableLeft
import app.common.view.show
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView
import ru.pelvonor.farmakopeika.ui.main.filters.FilterSelectPharmaciesFragment
import app.filters.pharmacies.list.PharmacyAdapter
import java.util.Locale

class PharmacySearchListener(
    private val fragment: FilterSelectPharmaciesFragment
) : CustomSearchView.OnQueryTextListener {
    /**
     * A blank query shows recent requests, and anything else switches to filtering. setState does
     * not refresh the list, so the filter call that follows does it: its publishResults calls
     * notifyDataSetChanged after the new state is already set.
     */
    override fun onQueryChange(query: CharSequence) {
        if (query.isBlank() || query.isEmpty()) {
            fragment.suggestionsAdapter.setState(PharmacyAdapter.ViewState.RecentState)
            fragment.suggestionsAdapter.filter.filter("")
        } else {
            fragment.suggestionsAdapter.setState(PharmacyAdapter.ViewState.FilterState)
            // The query is lowercased here because the adapter's filter compares it against
            // lowercased addresses and does not lower the query itself.
            fragment.suggestionsAdapter.filter.filter(query.toString().lowercase(Locale.getDefault()))
        }
    }

    /**
     * Cancelling clears the presenter's address filter with an empty string and sends the
     * suggestions back to recent requests.
     */
    override fun onCancel() {
        fragment.presenter.filterByAddress("")
        fragment.suggestionsAdapter.setState(PharmacyAdapter.ViewState.RecentState)
        fragment.suggestionsAdapter.filter.filter("")
    }

    override fun onFocusChanged(hasFocus: Boolean) {
        // The back button is visible exactly while the field has focus.
        fragment.requireView().findViewById<ImageView>(R.id.btn_back).isVisible = hasFocus
        if (hasFocus) {
            fragment.hideSelectablePharmacies()
            fragment.requireView().findViewById<RecyclerView>(R.id.rvSuggestionPharmacies).show()
        } else {
            val view = fragment.requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.etSearchText)
            // If focus leaves while text is still entered, the suggestion list stays visible. Only
            // an empty field brings back the search icon and hides the list.
            if (view.text.isEmpty()) {
                fragment.requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.etSearchText)
                    .setDrawableLeft(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_search))
                fragment.requireView().findViewById<RecyclerView>(R.id.rvSuggestionPharmacies).hide()
            }
        }
    }

    override fun onQuerySubmit(query: CharSequence) {
        fragment.hideSelectablePharmacies()
        fragment.requireView().findViewById<RecyclerView>(R.id.rvSuggestionPharmacies).hide()
        // The recent entry keeps the casing as typed, while the presenter gets the lowercased
        // query.
        fragment.suggestionsAdapter.addRecentRequest(query.toString())
        fragment.presenter.filterByAddress(query.toString().lowercase(Locale.getDefault()))
    }
}

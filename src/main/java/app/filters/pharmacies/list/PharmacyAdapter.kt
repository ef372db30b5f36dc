/*
 * Drives one RecyclerView in two modes chosen by state: a list of recent search strings, or
 * pharmacies whose address contains the current query, with the first match highlighted. The
 * Filter from getFilter narrows allPharmacies into shownPharmacies, records the query used for
 * highlighting, and then refreshes the list. Changing state alone does not refresh anything, so
 * callers set the state before running the filter. Taps go to the optional SelectionListener,
 * either as a recent request or as a pharmacy.
 */
package app.filters.pharmacies.list

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.domain.models.Pharmacy
import java.util.Locale
import java.util.regex.Pattern

class PharmacyAdapter : RecyclerView.Adapter<PharmacyAdapter.PharmacyViewHolder>(), Filterable {
    /**
     * The state decides both the item count and how each row binds. Both modes use the same row
     * layout.
     */
    var state: ViewState = ViewState.RecentState
        private set
    var listener: SelectionListener? = null
    var recentRequests: MutableList<String> = mutableListOf()
    var allPharmacies = listOf<Pharmacy>()
    /**
     * This is assigned once, at construction. If allPharmacies is replaced later, this list stays
     * the same until a filter run publishes results.
     */
    var shownPharmacies = allPharmacies
    /**
     * Holds the lowercased query with parentheses turned into spaces. publishResults sets it, and
     * binding uses it to highlight matches.
     */
    var currentQuery = ""

    inner class PharmacyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter get() = this@PharmacyAdapter
    }

    override fun onBindViewHolder(holder: PharmacyViewHolder, position: Int) {
        when (state) {
            ViewState.FilterState -> {
                val pharmacy = shownPharmacies[position]
                val pharmacyName =
                    SpannableString(pharmacy.address?.replace(Regex("[()]"), " ") ?: "")
                if (currentQuery != "") {
                    // Pattern.quote makes the query match literally, so characters such as '.' or
                    // '*' are not read as regex syntax. Only the first match is coloured. For
                    // example, query "st" in "Main St" is lowercased to "main st" and colours
                    // positions 5 to 7.
                    val matcher = Pattern.compile(Pattern.quote(currentQuery))
                        .matcher(pharmacy.address?.lowercase(Locale.getDefault()) ?: "")
                    if (matcher.find()) {
                        pharmacyName.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    holder.itemView.context,
                                    R.color.colorBlue
                                )
                            ), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                holder.itemView.findViewById<TextView>(R.id.tvItemName).text = pharmacyName
                holder.itemView.rootView.setOnClickListener {
                    listener?.onPharmacySelected(pharmacy)
                }
            }

            ViewState.RecentState -> {
                // Positions index recentRequests directly, because getItemCount returns that
                // list's size in this mode.
                val suggestion = recentRequests[position]
                holder.itemView.findViewById<TextView>(R.id.tvItemName).text = suggestion
                holder.itemView.rootView.setOnClickListener {
                    listener?.onRequestSelected(suggestion)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PharmacyViewHolder {
        return PharmacyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_filter_pharmacy_by_name, parent, false)
        )
    }

    fun addRecentRequest(request: String) {
        // A repeated request moves to the front instead of being added twice. For example, ["a",
        // "b"] plus "b" gives ["b", "a"], with the newest first.
        if (request in recentRequests) {
            recentRequests.remove(request)
        }
        recentRequests.add(index = 0, element = request)
    }

    fun setState(state: ViewState) {
        this.state = state
    }

    override fun getItemCount(): Int = when (state) {
        ViewState.FilterState -> shownPharmacies.size
        ViewState.RecentState -> recentRequests.size
    }

    inner class PharmacyFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val result = FilterResults()
            // Filter runs this off the main thread. A null or empty query keeps every pharmacy.
            // Otherwise each lowercased address must contain the query exactly as given, so
            // callers pass it already lowercased. Pharmacies with no address are dropped.
            result.values = if (charSequence.isNullOrEmpty()) allPharmacies
            else allPharmacies.filter {
                it.address?.lowercase(Locale.getDefault())?.contains(charSequence.toString()) ?: false
            }
            return result
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            if (filterResults != null) {
                // Parentheses become spaces, as in the displayed addresses
                currentQuery = Pattern.compile("[()]")
                    .matcher((charSequence?.toString()?.lowercase(Locale.getDefault()) ?: "")).replaceAll(" ")
                // Filter calls publishResults on the main thread, so swapping the list and
                // notifying here stays in step with binding.
                shownPharmacies = filterResults.values as List<Pharmacy>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Each call returns a new Filter, and all of them write to this adapter's fields.
     */
    override fun getFilter(): Filter = PharmacyFilter()

    sealed class ViewState {
        object RecentState : ViewState()
        object FilterState : ViewState()
    }

    interface SelectionListener {
        fun onRequestSelected(request: String)
        fun onPharmacySelected(pharmacy: Pharmacy)
    }
}

/*
 * Shows suggestion strings in a RecyclerView, strips HTML from each and colours the first match of
 * the current query. SuggestionFilter selects entries containing the constraint on a worker
 * thread, then publishResults stores them in filteredItems, saves the lowercased query with
 * parentheses as spaces, and refreshes every row. Rows come from items, and tapping one passes its
 * plain title to onSuggestionClick.
 */
package app.search

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import java.util.regex.Pattern
import androidx.core.text.HtmlCompat
import ru.pelvonor.farmakopeika.R

class SuggestionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    var items: List<String> = emptyList()
    var filteredItems: List<String>? = null
    var query: String = ""
    override fun getItemCount() = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SuggestionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_suggestions, parent, false))
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SuggestionViewHolder).apply {
            val title = HtmlCompat.fromHtml(items[position], HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
            // Replacing each parenthesis with one space keeps fullTitle as long as title, so
            // offsets found in title are valid for the span.
            val fullTitle = title.replace("[\\(\\)]".toRegex(), " ")
            val span: Spannable = SpannableString(fullTitle)


            if (query.isNotEmpty()) {
                // The quoted pattern matches the query literally and only its first occurrence is
                // coloured; query "asp" on "Aspirin" colours 0 to 3.
                val match = Pattern.compile(Pattern.quote(query))
                    .matcher(title.lowercase(Locale.getDefault()))
                if (match.find()) span.setSpan(
                    ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(itemView.context, R.color.colorBlue)),
                    match.start(),
                    match.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            itemView.findViewById<TextView>(R.id.tvSuggestions).text = span

            itemView.rootView.setOnClickListener {
                // A null onSuggestionClick makes the tap do nothing; the title passed keeps its
                // parentheses.
                onSuggestionClick?.invoke(title)
            }


        }
    }

    /**
     * Read on each tap, so replacing it affects rows already bound.
     */
    @JvmField var onSuggestionClick: ((suggestion: String) -> Unit)? = null

    override fun getFilter(): Filter = SuggestionFilter()

    inner class SuggestionFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults =
            FilterResults().apply {
                // A null or empty constraint keeps every item.
                values = if (constraint == null || constraint.isEmpty()) items else {
                    val query = constraint.toString()
                    items.filter {
                        it.lowercase(Locale.getDefault()).contains(query)
                    }
                }
            }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results != null) {
                // A null constraint yields an empty query, which turns highlighting off in
                // onBindViewHolder.
                query = (constraint?.toString()?.lowercase(Locale.getDefault()) ?: "").replace(
                    "[()]".toRegex(), " "
                )
                filteredItems = results.values as List<String>
                notifyDataSetChanged()
            }
        }
    }

    inner class SuggestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Read by TextClickListener to reach the current onSuggestionClick.
        @JvmField val adapter: SuggestionsAdapter = this@SuggestionsAdapter
    }
}

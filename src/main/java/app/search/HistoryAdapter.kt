/*
 * Lists search history strings in a RecyclerView, strips HTML from each entry and colours the
 * first match of the current query. Filtering runs through HistoryFilter: performFiltering picks
 * entries containing the constraint, and publishResults stores them in filteredItems, records the
 * lowercased query with parentheses turned into spaces, and refreshes every row. Rows are counted
 * and bound from items, and a tap on a row or its remove icon sends the plain title to listener.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import java.util.regex.Pattern
import androidx.core.text.HtmlCompat
import ru.pelvonor.farmakopeika.R

class HistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    var items: List<String> = emptyList()
    var filteredItems: List<String>? = null
    var query: String = ""
    override fun getItemCount() = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        HistoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_history, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HistoryViewHolder).apply {
            val title = HtmlCompat.fromHtml(items[position], HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
            // Each parenthesis becomes one space, so fullTitle keeps the length of title and match
            // offsets found in title fit the span.
            val fullTitle = title.replace("[\\(\\)]".toRegex(), " ")
            val span: Spannable = SpannableString(fullTitle)


            if (query.isNotEmpty()) {
                // Quoting makes the query match literally and only the first hit is coloured; for
                // "Aspirin (tablets)" and query "tab" the span covers 9 to 12.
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
                // The title passed on still has its parentheses; only the displayed text replaces
                // them.
                listener?.onItemClick(title)
            }

            itemView.findViewById<ImageView>(R.id.ivRemove).setOnClickListener {
                listener?.onItemRemove(title)
            }
        }
    }


    @JvmField var listener : HistoryItemListener? = null

    interface HistoryItemListener{
        fun onItemClick(item: String)
        fun onItemRemove(item: String)
    }

    override fun getFilter(): Filter = HistoryFilter()

    inner class HistoryFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults =
            FilterResults().apply {
                // A null or empty constraint returns all items.
                values = if (constraint == null || constraint.isEmpty()) items else {
                    val query = constraint.toString()
                    items.filter {
                        it.lowercase(Locale.getDefault()).contains(query)
                    }
                }
            }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // publishResults runs on the main thread, so query and filteredItems change there
            // before the refresh.
            if (results != null) {
                query = (constraint?.toString()?.lowercase(Locale.getDefault()) ?: "").replace(
                    "[()]".toRegex(), " "
                )
                filteredItems = results.values as List<String>
                notifyDataSetChanged()
            }
        }
    }

    inner class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Read by StringClickListener to reach the current listener.
        @JvmField val adapter: HistoryAdapter = this@HistoryAdapter
    }

}

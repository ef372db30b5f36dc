/*
 * Backs a two-level picker list: first Location rows, and after a Location is tapped, that
 * location's cities. setLocations must run first, because it fills items, originalItems, baseItems
 * and locations, and the filter reads originalItems[0]. A tap on a Location row swaps items and
 * originalItems to that location's cities. resetToCities switches back to the stored locations.
 * The Filter searches either all cities of every location or only the current location's cities,
 * then ranks the matches, and publishResults replaces items with them. Results reach the host
 * through CitySelectionListener.
 */
package app.city.picker

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_city.view.*
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.domain.models.City
import ru.pelvonor.farmakopeika.domain.models.Location

/**
 * items holds either Location or City objects at any time; binding and clicks treat every
 * non-Location entry as a City.
 */
class CityAdapter(
    var items: ArrayList<Any>?
) :
    RecyclerView.Adapter<CityAdapter.CityViewHolder>(), Filterable {

    private var locations = arrayListOf<Location>()
    private var cities = arrayListOf<City>()
    private var popularCities = arrayListOf<Any>()
    /**
     * The exact list passed to setLocations, by reference, so resetToCities and an empty query can
     * return to the location level.
     */
    private var baseItems = arrayListOf<Any>()
    var listener: CitySelectionListener? = null

    /**
     * A copy of the current level's list; its first element tells the filter which level is shown,
     * so it must not be empty when filtering.
     */
    private var originalItems = arrayListOf<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        return CityViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_city,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        // Location rows get normal 15sp text and a trailing arrow.
        if (items?.get(position) is Location) {
            val location = items!![position] as Location
            holder.itemView.tvCityName.setTypeface(null, Typeface.NORMAL)
            holder.itemView.tvCityName.textSize = 15f
            holder.itemView.tvCityName.text = location.name
            holder.itemView.tvCityName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_lite,
                0
            )
        } else {
            val city = items?.get(position) as City
            // A null popular flag counts as not popular.
            if (city.popular == true) {
                holder.itemView.tvCityName.setTypeface(null, Typeface.BOLD)
                holder.itemView.tvCityName.textSize = 17f
            } else {
                holder.itemView.tvCityName.setTypeface(null, Typeface.NORMAL)
                holder.itemView.tvCityName.textSize = 15f
            }
            holder.itemView.tvCityName.text = city.name
            // Views are recycled, so a City row must clear the arrow a Location row may have set.
            holder.itemView.tvCityName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        }
    }


    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Returns false only when it switched from a city list back to the locations; returns true
     * when items are empty or already hold Locations.
     */
    fun resetToCities(): Boolean {
        if (items?.isNotEmpty() == true) {
            if (items!![0] !is Location) {
                setLocations(baseItems as List<Location>)
                return false
            }
        }
        return true
    }

    fun setLocations(cities: List<Location>) {
        this.items = cities as ArrayList<Any>?
        this.originalItems.clear()
        originalItems.addAll(items as ArrayList<Any>)
        this.baseItems = items as ArrayList<Any>
        this.locations.clear()
        this.locations.addAll(cities)
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val result: ArrayList<City> = arrayListOf()

                // An empty query restores the current level: the selected location's
                // popularCities, or baseItems at location level. That cast is unchecked, so
                // Location objects pass through unchanged.
                val items: List<City> = if (charString.isEmpty()) {
                    result.addAll(
                        (if (originalItems[0] is City) popularCities else baseItems) as List<City>
                    )
                    result
                } else {

                    // At location level every location contributes its popular cities, flagged
                    // popular, followed by its other cities.
                    cities = when {
                        originalItems[0] is Location -> {
                            val r = arrayListOf<City>()
                            locations.forEach {
                                r.addAll(it.popularCities?.map { c -> c.apply { popular = true } }
                                    ?: listOf())
                                r.addAll(it.cities ?: listOf())
                            }
                            r
                        }
                        else -> {
                            originalItems as ArrayList<City>
                        }
                    }

                    // Splitting on single whitespace characters turns consecutive spaces into
                    // empty words, and an empty word matches every name.
                    val searchArray = charString.trim().split("\\s".toRegex())

                    searchArray.forEach { searchStr ->
                        val search = searchStr.trim()

                        cities.forEach {
                            val name = it.name
                            if (name != null && name.contains(search, true)) {
                                // Case-sensitive count of name characters found in the search
                                // word, e.g. "mos" against "Moscow" keeps o, s, o, giving 3.
                                val ss = name.filter { char ->
                                    search.contains(char)
                                }
                                it.countCoincidence = ss.length
                                it.startsWith = name.trim().startsWith(searchStr, true)
                                // A city matched by several words is added once; the ranking then
                                // puts popular first, prefix matches next, and higher counts
                                // before lower, with null flags placed last after reversal.
                                if (!result.contains(it)) {
                                    result.add(it)
                                }
                            }
                        }
                    }


                    // Popular cities first, then prefix matches, then by matched character count
                    result.sortedWith(
                        compareBy(
                            City::popular,
                            City::startsWith,
                            City::countCoincidence
                        )
                    ).reversed().toMutableList()
                }

                val filterResults = FilterResults()
                filterResults.values = items as ArrayList<City>
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // originalItems is left unchanged, so a later empty query can restore the full
                // level.
                items = filterResults.values as ArrayList<Any>?
                if (items.isNullOrEmpty() && charSequence.length > 0) {
                    listener?.onLoadingChanged(true)
                } else {
                    listener?.onLoadingChanged(false)
                }
                notifyDataSetChanged()
            }
        }
    }

    inner class CityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // A Location tap rebuilds popularCities from its popular cities, flagged popular in
            // place on those City objects, then its remaining cities. The listener gets the
            // location name or a fixed title string.
            itemView.rootView.setOnClickListener {
                if (items?.get(absoluteAdapterPosition) is City) {
                    listener?.onCitySelected(items?.get(absoluteAdapterPosition) as City)
                } else {
                    popularCities.clear()
                    (items?.get(absoluteAdapterPosition) as Location).popularCities?.map { c ->
                        c.popular = true
                        c
                    }?.let { l -> popularCities.addAll(l) }
                    listener?.onLocationSelected(
                        (items?.get(adapterPosition) as Location).name ?: "Выбор города"
                    )
                    (items?.get(adapterPosition) as Location).cities?.let { l ->
                        popularCities.addAll(
                            l
                        )
                    }
                    // items now shares the popularCities list itself, while originalItems keeps
                    // its own copy.
                    items = popularCities
                    originalItems.clear()
                    originalItems.addAll(popularCities)
                    notifyDataSetChanged()
                }
            }
        }
    }

    interface CitySelectionListener {
        fun onLocationSelected(name: String)
        fun onLoadingChanged(status: Boolean)
        fun onCitySelected(city: City)
    }

}

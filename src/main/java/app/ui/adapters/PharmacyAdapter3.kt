/*
 * Binds pharmacies to rows that show the address, the schedule with its weekday abbreviations
 * lowercased, and a favorite marker colored by isFavorite. Rows are read from displayed, which
 * updatePharmacies rebuilds as a copy of pharmacies before a full refresh. Taps look the pharmacy
 * up in pharmacies by adapter position and pass it to idListener or favoriteListener; the adapter
 * never flips isFavorite itself.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.domain.models.Pharmacy
import ru.pelvonor.farmakopeika.ui.common.view.TriangleView

class PharmacyAdapter3(
    var pharmacies: List<Pharmacy>
) : RecyclerView.Adapter<PharmacyAdapter3.PharmacyHolder>() {
    var idListener: OnIdSelectedListener? = null
    var favoriteListener: OnFavoriteListener? = null

    var selected: List<Pharmacy> = emptyList()

    /**
     * getItemCount and onBindViewHolder read only this list, so it stays empty until
     * updatePharmacies runs, even when the constructor receives pharmacies.
     */
    var displayed = arrayListOf<Pharmacy>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PharmacyHolder {
        return PharmacyHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_pharmacies,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: PharmacyHolder, position: Int) {
        val pharmacy = displayed[position]
        holder.itemView.findViewById<TextView>(R.id.tvPharmName).text = pharmacy.address
        // Lowercase the weekday abbreviations inside the schedule text
        val schedule = pharmacy.schedule?.let {
            val old = listOf("ПН", "ВТ", "СР", "ЧТ", "ПТ", "СБ", "ВС")
            val new = old.map { it.lowercase() }
            val sb = StringBuilder(it)
            var index = 0
            // Example: "ПН-ПТ 9-21" finds index 0 and resumes at 2, then finds index 3 and resumes
            // at 5, and the next search returns -1, which ends the loop.
            while (index != -1) {
                index = sb.indexOfAny(old, index)
                if (index != -1) {
                    // Each replacement is also two characters long, so the indices that follow
                    // stay valid.
                    sb.replace(index, index + 2, new[old.indexOf(sb.substring(index, index + 2))])
                    index += 2
                }
            }
            sb.toString()
        }

        holder.itemView.findViewById<TextView>(R.id.tvAvailability)
            .apply {
                text = schedule
            }

        // Both branches set the color on every bind, so a recycled view never keeps the previous
        // row's marker color.
        pharmacy.isFavorite.apply {
            if (this) holder.itemView.findViewById<TriangleView>(R.id.ivFavorites)
                .setColor(R.color.colorBlue)
            else holder.itemView.findViewById<TriangleView>(R.id.ivFavorites)
                .setColor()
        }

    }

    override fun getItemCount() = displayed.size

    interface OnFavoriteListener {

        fun onFavoriteAdded(pharmacy: Pharmacy)

        fun onFavoriteRemoved(pharmacy: Pharmacy)
    }

    interface OnIdSelectedListener {
        fun onIdSelected(id: Int?)
    }

    inner class PharmacyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.rootView.setOnClickListener {
                // getOrNull turns a missing position (-1) or an out-of-range index into no call.
                pharmacies.getOrNull(absoluteAdapterPosition)?.let { idListener?.onIdSelected(it.id) }
            }

            itemView.findViewById<TriangleView>(R.id.ivFavorites).setOnClickListener {
                val pharmacy = pharmacies.getOrNull(absoluteAdapterPosition)

                pharmacy?.let {
                    if (it.isFavorite) favoriteListener?.onFavoriteRemoved(it)
                    else favoriteListener?.onFavoriteAdded(it)
                }
            }
        }
    }

    /**
     * Matches by equality and refreshes every index in pharmacies that is equal to the given one.
     */
    fun notifyPharmacyChanged(pharmacy: Pharmacy) {
        pharmacies.forEachIndexed { index, item ->
            if (item == pharmacy) notifyItemChanged(index)
        }
    }

    /** The list the map screen loaded; every row is shown. */
    fun updatePharmacies(pharmacies: List<Pharmacy>) {
        this.pharmacies = pharmacies
        displayed = ArrayList(pharmacies)
        notifyDataSetChanged()
    }

    /**
     * Stores the selection and refreshes all rows.
     */
    fun updateSelectedPharmacies(selected: List<Pharmacy>) {
        this.selected = selected
        notifyDataSetChanged()
    }
}

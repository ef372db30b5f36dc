/*
 * Bottom sheet that lists Catalog entries in a RecyclerView for choosing a category, plus a cancel
 * button. The adapter is built lazily once per fragment instance from a single layout delegate and
 * is attached in onViewCreated. Callers set listener, and cancel reports onCancel before
 * dismissing. No items are put into the adapter here.
 */
package app.navigation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.categories.CatalogItemInflater
import app.catalog.categories.CatalogTypePredicate
import app.catalog.categories.CategoryItemDelegate
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.domain.models.Catalog

class SortDialog : BottomSheetDialogFragment() {

    /**
     * The lazy adapter outlives any single view and is reattached if the view is recreated.
     */
    val adapter by lazy {
        val catalogSelectionHandler = CatalogSelectionHandler(this)

        val catalogListAdapterDelegate = CategoryItemDelegate(1, catalogSelectionHandler)

        // The casts to generic function types are unchecked, so a type mismatch would only fail
        // when the delegate calls them.
        com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter(
            *arrayOf(
                com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer<Catalog, Any>(
                    R.layout.spiner_item_list,
                    CatalogTypePredicate.instance as (Any, List<Any>, Int) -> Boolean,
                    CatalogItemInflater.instance as (ViewGroup, Int) -> View,
                    catalogListAdapterDelegate as com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder<Catalog>.() -> Unit
                )
            )
        )
    }

    interface SortListener {
        fun onCatalogSelected(catalog: Catalog)
        fun onCancel()
    }

    /**
     * When listener is null, cancel just dismisses.
     */
    var listener: SortListener? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazy adapter outlives the view, so detaching it unregisters the RecyclerView from
        // the adapter; the view is still available inside onDestroyView.
        requireView().findViewById<RecyclerView>(R.id.rvSort).adapter = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tvSelectSort)!!.text =
            getString(R.string.sort_title_select_category)

        requireView().findViewById<RecyclerView>(R.id.rvSort).apply {
            // The this@SortDialog labels are needed because inside apply, context and adapter
            // would resolve to the RecyclerView's own properties.
            layoutManager = LinearLayoutManager(this@SortDialog.context)
            adapter = this@SortDialog.adapter
        }

        // onCancel runs before dismiss.
        requireView().findViewById<Button>(R.id.btnCancel)!!.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
    }
}

/*
 * Shows and edits a product catalog filter: an availability radio group, without-recipe and
 * discount checkboxes, a price range kept in step between two text fields and a range slider, and
 * a list of selected pharmacies. The filter arrives as a Parcelable argument and is held in
 * currentCatalogFilter, which every method reads and changes in place. onActivityCreated wires the
 * listeners, restores expanded sections and calls showFilter, which fills the views and ends with
 * showSelectedPharmacies. The companion functions take the fragment as a parameter, clamp typed
 * prices against the filter's default bounds and copy the view state back into
 * currentCatalogFilter. While the fragment is resumed, pharmacy choices made elsewhere arrive
 * through the event bus and replace the filter's pharmacy list.
 */
package ru.pelvonor.farmakopeika.ui.main.filters

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.common.view.setSubmitEnabled
import app.common.view.show
import app.navigation2.EventBus
import app.navigation2.PharmaciesInFilterEvent
import app.navigation2.ProductsFilterScreen2
import app.filters.pharmacies.PriceSliderListener
import app.filters.pharmacies.list.PharmacyToggleCallback
import app.filters.pharmacies.list.SelectedPharmaciesAdapter
import app.navigation.BaseFragment
import unnamed.PriceFilterKeyListener
import unnamed.ProductsFilterClickListener
import unnamed.ProductsFilterFocusListener

import com.google.android.material.slider.RangeSlider

import io.reactivex.disposables.CompositeDisposable

import moxy.MvpView
import moxy.presenter.InjectPresenter

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.CatalogFilter
import ru.pelvonor.farmakopeika.domain.models.SelectablePharmacy
import ru.pelvonor.farmakopeika.presentation.main.filters.products_filter.ProductsFilterPresenter

import com.github.terrakok.cicerone.androidx.FragmentScreen

import timber.log.Timber

/**
 * Acts as an MvpView so the presenter can bind to it. Its views are only touched through
 * requireView(), so every method that reads or writes views must run between view creation and
 * onDestroyView.
 */
class ProductsFilterFragment : BaseFragment(), MvpView {

    /**
     * Assigned directly in the init block, so it is non-null from construction on and onAttach can
     * set its router.
     */
    @InjectPresenter
    lateinit var presenter: ProductsFilterPresenter

    override val layoutRes: Int = R.layout.fragment_products_filter

    /**
     * Screen key taken from a FragmentScreen built around ProductsFilterScreen2.INSTANCE.
     */
    override val screenName: String = FragmentScreen(fragmentCreator = ProductsFilterScreen2.INSTANCE).screenKey

    /**
     * Holds section indices 0, 1 and 2 (availability, price range, pharmacies), the same numbers
     * given to the first three click listeners. onActivityCreated reads it to reopen those
     * sections, so the values persist across view recreation while the fragment instance lives.
     */
    @JvmField var expandedSections: MutableList<Int> = mutableListOf<Int>()

    /**
     * Set in onActivityCreated before showFilter runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentCatalogFilter: CatalogFilter

    /**
     * Recreated in each onActivityCreated; readFiltersFromViews takes the pharmacy list from it,
     * so its items are the current selection.
     */
    lateinit var adapter: SelectedPharmaciesAdapter

    /**
     * Collects the event-bus subscriptions made in onResume; cleared only in onDestroy.
     */
    val disposables = CompositeDisposable()

    init {
        // The navigation module is only used as the receiver of also and is not read; the
        // presenter is built directly here.
        App.instance.appComponent.navigationModule.also {
            presenter = ProductsFilterPresenter()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // router comes from BaseFragment and is handed over on attach, before any view callback
        // can reach the presenter.
        presenter.router = router
        // Null when the parent is not a BaseFragment.ErrorListener; onResume then skips its
        // setSubmitEnabled call.
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a "filter" argument an empty CatalogFilter is used, so the screen still opens
        // with default values.
        currentCatalogFilter = arguments?.getParcelable<CatalogFilter>(CatalogFilterExtras.FILTER) ?: CatalogFilter()
        // Each control gets a listener tagged with its own index (0 to 5) and this fragment; the
        // listener decides what the index triggers.
        requireView().findViewById<AppCompatButton>(R.id.btnAvail)
            .setOnClickListener(ProductsFilterClickListener(0, this))
        requireView().findViewById<AppCompatButton>(R.id.btnPrice)
            .setOnClickListener(ProductsFilterClickListener(1, this))
        requireView().findViewById<AppCompatButton>(R.id.btnAvailInPharms).setOnClickListener(
            ProductsFilterClickListener(
                2,
                this
            )
        )
        requireView().findViewById<TextView>(R.id.tvSelectOtherPharmacies).setOnClickListener(
            ProductsFilterClickListener(3, this)
        )
        requireView().findViewById<Button>(R.id.btnAccept)
            .setOnClickListener(ProductsFilterClickListener(4, this))
        requireView().findViewById<Button>(R.id.btnReject)
            .setOnClickListener(ProductsFilterClickListener(5, this))

        // A new adapter for each created view; the old one is detached in onDestroyView.
        adapter = SelectedPharmaciesAdapter()
        requireView().findViewById<RecyclerView>(R.id.rvSelectedPharmacies).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rvSelectedPharmacies).adapter = adapter

        // Sections expanded earlier are shown again and their header arrow switched to the up
        // icon, so the open state survives view recreation.
        if (expandedSections.contains(0)) {
            requireView().findViewById<View>(R.id.includeAvailable).show()
            requireView().findViewById<AppCompatButton>(R.id.btnAvail)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_lite_up, 0)
        }
        if (expandedSections.contains(1)) {
            requireView().findViewById<View>(R.id.includePriceRange).show()
            requireView().findViewById<AppCompatButton>(R.id.btnPrice)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_lite_up, 0)
        }
        if (expandedSections.contains(2)) {
            requireView().findViewById<View>(R.id.includeAvailablePharmacies).show()
            requireView().findViewById<AppCompatButton>(R.id.btnAvailInPharms)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_lite_up, 0)
        }
        // Runs after the adapter is attached, since showFilter ends in showSelectedPharmacies,
        // which fills that adapter.
        showFilter(currentCatalogFilter)
    }

    override fun onResume() {
        super.onResume()
        // Sets the host's title and hides the drawer toggle each time the screen comes to the
        // front.
        errorListener?.setSubmitEnabled(
            showDrawerToggle = false,
            title = getString(R.string.title_filters)
        )
        // A new subscription is added on every resume. Each event replaces the filter's pharmacy
        // list in place (clear then addAll) and redraws the list; stream errors are only logged.
        disposables.add(EventBus.INSTANCE.observeEvents(PharmaciesInFilterEvent::class.java)
            .subscribe({ event ->
                currentCatalogFilter.pharmacies.clear()
                currentCatalogFilter.pharmacies.addAll(event.pharmacies)
                showSelectedPharmacies(currentCatalogFilter)
            }, { Timber.d(it) }))
    }

    override fun onDestroyView() {
        // Detaches the adapter while the view still exists, so the RecyclerView releases it before
        // the view hierarchy is torn down.
        requireView().findViewById<RecyclerView>(R.id.rvSelectedPharmacies).adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every event-bus subscription gathered across resumes.
        disposables.clear()
    }

    /**
     * Pushes a CatalogFilter into the views: radio button, checkboxes, price fields, slider and
     * pharmacy list, and also attaches the price field and slider listeners.
     */
    fun showFilter(catalogFilter: CatalogFilter) {
        // Maps the availability string to one radio button; any other value, including "all" or
        // null, selects rbAll, which readFiltersFromViews turns back into "all".
        when {
            catalogFilter.availability == "is_available" -> requireView().findViewById<RadioButton>(
                R.id.rbStockPharm
            ).isChecked = true
            catalogFilter.availability == "is_available_in_stocks" -> requireView().findViewById<RadioButton>(
                R.id.rbStock
            ).isChecked = true
            catalogFilter.availability == "is_available_in_pharmacies" -> requireView().findViewById<RadioButton>(
                R.id.rbPharm
            ).isChecked = true
            else -> requireView().findViewById<RadioButton>(R.id.rbAll).isChecked = true
        }

        requireView().findViewById<CheckBox>(R.id.cbWithoutRecipe).isChecked = catalogFilter.isWithoutRecipeChecked

        // A default range with min not below max has no width. The fields then show defaultMin and
        // defaultMax + 1, e.g. defaults 100 and 100 give 100 and 101, and the user's own prices
        // are ignored.
        if (catalogFilter.productsDefaultMinPrice >= catalogFilter.productsDefaultMaxPrice) {
            requireView().findViewById<View>(R.id.includePriceRange).findViewById<EditText>(R.id.etMinPrice)
                .setText(catalogFilter.productsDefaultMinPrice.toString())
            requireView().findViewById<View>(R.id.includePriceRange).findViewById<EditText>(R.id.etMaxPrice)
                .setText((catalogFilter.productsDefaultMaxPrice + 1).toString())
        } else {
            requireView().findViewById<View>(R.id.includePriceRange).findViewById<EditText>(R.id.etMinPrice)
                .setText(catalogFilter.productsMinPrice.toString())
            requireView().findViewById<View>(R.id.includePriceRange).findViewById<EditText>(R.id.etMaxPrice)
                .setText(catalogFilter.productsMaxPrice.toString())
        }

        /**
         * KeyListener для изменения минимальной стоимости фильтра цены
         */
        requireView().findViewById<View>(R.id.includePriceRange).findViewById<EditText>(R.id.etMinPrice)
            .setOnKeyListener(PriceFilterKeyListener(0, this))

        /**
         * FocusListener для изменения минимальной стоимости фильтра цены
         */
        requireView().findViewById<View>(R.id.includePriceRange).findViewById<EditText>(R.id.etMinPrice)
            .setOnFocusChangeListener(ProductsFilterFocusListener(0, this))

        /**
         * KeyListener для изменения максимальной стоимости фильтра цены
         */
        requireView().findViewById<View>(R.id.includePriceRange).findViewById<EditText>(R.id.etMaxPrice)
            .setOnKeyListener(PriceFilterKeyListener(1, this))

        /**
         * FocusListener для изменения максимальной стоимости фильтра цены
         */
        requireView().findViewById<View>(R.id.includePriceRange).findViewById<EditText>(R.id.etMaxPrice)
            .setOnFocusChangeListener(ProductsFilterFocusListener(1, this))

        // RangeSlider needs valueFrom below valueTo, so an empty default range becomes a one-unit
        // range starting at defaultMin, e.g. 100 to 101, with both thumbs at the ends.
        if (catalogFilter.productsDefaultMinPrice >= catalogFilter.productsDefaultMaxPrice) {
            requireView().findViewById<View>(R.id.includePriceRange).findViewById<RangeSlider>(R.id.rangeBarPrice)
                .valueFrom = catalogFilter.productsDefaultMinPrice.toFloat()
            requireView().findViewById<View>(R.id.includePriceRange).findViewById<RangeSlider>(R.id.rangeBarPrice)
                .valueTo = catalogFilter.productsDefaultMinPrice.toFloat() + 1
            requireView().findViewById<View>(R.id.includePriceRange).findViewById<RangeSlider>(R.id.rangeBarPrice)
                .values = listOf(
                catalogFilter.productsDefaultMinPrice.toFloat(),
                catalogFilter.productsDefaultMinPrice.toFloat() + 1
            )
        } else {
            requireView().findViewById<View>(R.id.includePriceRange).findViewById<RangeSlider>(R.id.rangeBarPrice)
                .valueFrom = catalogFilter.productsDefaultMinPrice.toFloat()
            requireView().findViewById<View>(R.id.includePriceRange).findViewById<RangeSlider>(R.id.rangeBarPrice)
                .valueTo = catalogFilter.productsDefaultMaxPrice.toFloat()
            // The stored min is clamped into the default range. With defaults 50..500, a min of 20
            // becomes 50, 700 becomes 500 and 120 stays.
            val correctMinPrice: Int = when {
                catalogFilter.productsMinPrice < catalogFilter.productsDefaultMinPrice -> catalogFilter.productsDefaultMinPrice
                catalogFilter.productsMinPrice > catalogFilter.productsDefaultMaxPrice -> catalogFilter.productsDefaultMaxPrice
                else -> catalogFilter.productsMinPrice
            }
            // Same clamp for the max. With defaults 50..500, 900 becomes 500, 30 becomes 50 and
            // 300 stays. Min and max are clamped separately, so min may still exceed max.
            val correctMaxPrice: Int = when {
                catalogFilter.productsMaxPrice > catalogFilter.productsDefaultMaxPrice -> catalogFilter.productsDefaultMaxPrice
                catalogFilter.productsMaxPrice < catalogFilter.productsDefaultMinPrice -> catalogFilter.productsDefaultMinPrice
                else -> catalogFilter.productsMaxPrice
            }
            requireView().findViewById<View>(R.id.includePriceRange).findViewById<RangeSlider>(R.id.rangeBarPrice)
                .values = listOf(
                correctMinPrice.toFloat(),
                correctMaxPrice.toFloat()
            )

            // The fields are rewritten with the clamped values, so text and slider agree even when
            // the stored prices were out of range.
            requireView().findViewById<EditText>(R.id.etMinPrice).setText(correctMinPrice.toString())
            requireView().findViewById<EditText>(R.id.etMaxPrice).setText(correctMaxPrice.toString())
        }
        // Added after the values are set, so the initial assignment above is done before this
        // listener is attached.
        requireView().findViewById<View>(R.id.includePriceRange).findViewById<RangeSlider>(R.id.rangeBarPrice)
            .addOnChangeListener(PriceSliderListener(this))

        requireView().findViewById<AppCompatCheckBox>(R.id.cbDiscount).isChecked = catalogFilter.isDiscountChecked

        // Pharmacies are drawn last, after all other controls are filled.
        showSelectedPharmacies(catalogFilter)
    }

    /**
     * Redraws the pharmacy section from catalogFilter.pharmacies. It is called on first display,
     * on each bus event and after each removal.
     */
    fun showSelectedPharmacies(catalogFilter: CatalogFilter) {
        // With no pharmacies the link text becomes the underlined "choose pharmacies" label; with
        // some, the text is left as it is.
        if (catalogFilter.pharmacies.isEmpty()) {
            val content = getString(R.string.label_choose_pharmacies)
            val spannableString = SpannableString(content)
            spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
            requireView().findViewById<TextView>(R.id.tvSelectOtherPharmacies).text = spannableString
        }
        requireView().findViewById<TextView>(R.id.tvYourChoose).visibility =
            if (catalogFilter.pharmacies.isNotEmpty()) View.VISIBLE else View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvSelectedPharmacies).visibility =
            if (catalogFilter.pharmacies.isNotEmpty()) View.VISIBLE else View.GONE
        // The adapter list is rebuilt from scratch, every entry marked selected, and then
        // refreshed as a whole.
        adapter.pharmacies.clear()
        val selectablePharmacies: List<SelectablePharmacy> = catalogFilter.pharmacies.map {
            SelectablePharmacy(
                pharmacy = it,
                selected = true
            )
        }
        adapter.pharmacies.addAll(selectablePharmacies)
        adapter.notifyDataSetChanged()

        // The callback is replaced on each redraw and captures this catalogFilter. Toggling an
        // entry removes that pharmacy from the filter and redraws, so the list shrinks by one each
        // time; the toggle state passed in is ignored.
        adapter.listener = PharmacyToggleCallback { pharmacy, _ ->
            catalogFilter.pharmacies.remove(pharmacy.pharmacy)
            showSelectedPharmacies(catalogFilter)
        }
    }

    /**
     * Argument key under which the CatalogFilter is read in onActivityCreated.
     */
    private object CatalogFilterExtras {
        const val FILTER: String = "filter"
    }

    companion object ProductsFilter {
        const val DEFAULT_INDEX: Int = 0

        /**
         * Переносит состояние полей экрана в текущий фильтр
         */
        @JvmStatic fun readFiltersFromViews(productsFilterFragment: ProductsFilterFragment) {
            // Writes straight into currentCatalogFilter; both price fields must hold integers, or
            // toInt throws NumberFormatException.
            with(productsFilterFragment.currentCatalogFilter) {
                this.productsMinPrice =
                    productsFilterFragment.requireView().findViewById<EditText>(R.id.etMinPrice).text.toString()
                        .toInt()
                this.productsMaxPrice =
                    productsFilterFragment.requireView().findViewById<EditText>(R.id.etMaxPrice).text.toString()
                        .toInt()
                // Pharmacies come from the adapter, not from the filter, and are copied into a new
                // mutable list.
                this.pharmacies = productsFilterFragment.adapter.pharmacies.map { it.pharmacy }.toMutableList()
                // Inverse of the mapping in showFilter: the first checked button wins, and rbAll
                // or no checked button gives "all".
                this.availability =
                    when {
                        productsFilterFragment.requireView()
                                .findViewById<RadioButton>(R.id.rbStockPharm).isChecked -> "is_available"
                        productsFilterFragment.requireView()
                            .findViewById<RadioButton>(R.id.rbStock).isChecked -> "is_available_in_stocks"
                        productsFilterFragment.requireView()
                            .findViewById<RadioButton>(R.id.rbPharm).isChecked -> "is_available_in_pharmacies"
                        else -> "all"
                    }
                this.isWithoutRecipeChecked =
                    productsFilterFragment.requireView().findViewById<CheckBox>(R.id.cbWithoutRecipe).isChecked
                this.isDiscountChecked =
                    productsFilterFragment.requireView().findViewById<AppCompatCheckBox>(R.id.cbDiscount).isChecked
            }
        }

        /**
         * Приводит введённую максимальную цену к допустимому диапазону и обновляет слайдер
         */
        @JvmStatic fun syncMaxPriceToSlider(productsFilterFragment: ProductsFilterFragment) {
            // If the max field does not parse, a fixed fallback is used, which then passes through
            // the same range check below.
            val inputedMaxPrice = try {
                productsFilterFragment.requireView().findViewById<View>(R.id.includePriceRange)
                    .findViewById<EditText>(R.id.etMaxPrice).text.toString().toInt()
            } catch (e: Exception) {
                Timber.d(e)
                1000001
            }
            // Any value outside the default range resets to defaultMax, even one below the
            // minimum. With defaults 50..500, 600 gives 500, 30 gives 500 and 250 stays.
            val correctedMaxPrice =
                if (inputedMaxPrice > productsFilterFragment.currentCatalogFilter.productsDefaultMaxPrice || inputedMaxPrice < productsFilterFragment.currentCatalogFilter.productsDefaultMinPrice)
                    productsFilterFragment.currentCatalogFilter.productsDefaultMaxPrice
                else
                    inputedMaxPrice
            // The min field is parsed without a fallback, so it must hold an integer here.
            val correctMinPrice =
                productsFilterFragment.requireView().findViewById<View>(R.id.includePriceRange)
                    .findViewById<EditText>(R.id.etMinPrice).text.toString().toInt()
            // Keeps max at or above the current min. With min 200 and a corrected max of 150, the
            // result is 200.
            val correctCorrectedMaxPrice =
                if (correctedMaxPrice < correctMinPrice)
                    correctMinPrice
                else
                    correctedMaxPrice
            // The lower thumb takes the min field as typed, and the upper thumb the corrected max;
            // the max field is then rewritten to match.
            productsFilterFragment.requireView().findViewById<View>(R.id.includePriceRange)
                .findViewById<RangeSlider>(R.id.rangeBarPrice).values = listOf(
                productsFilterFragment.requireView()
                    .findViewById<EditText>(R.id.etMinPrice).text.toString().toFloat(),
                correctCorrectedMaxPrice.toFloat()
            )
            productsFilterFragment.requireView().findViewById<View>(R.id.includePriceRange)
                .findViewById<EditText>(R.id.etMaxPrice).setText(correctCorrectedMaxPrice.toString())
        }


        /**
         * Приводит введённую минимальную цену к допустимому диапазону и обновляет слайдер
         */
        @JvmStatic fun syncMinPriceToSlider(productsFilterFragment: ProductsFilterFragment) {
            // A min that does not parse becomes -1, which then goes through the range check below.
            val inputedMinPrice = try {
                productsFilterFragment.requireView().findViewById<View>(R.id.includePriceRange)
                    .findViewById<EditText>(R.id.etMinPrice).text.toString().toInt()
            } catch (e: Exception) {
                Timber.d(e)
                -1
            }
            // Any value outside the default range resets to defaultMin, even one above the
            // maximum. With defaults 50..500, 20 gives 50, 600 gives 50 and 120 stays.
            val correctedMinPrice =
                if (inputedMinPrice < productsFilterFragment.currentCatalogFilter.productsDefaultMinPrice || inputedMinPrice > productsFilterFragment.currentCatalogFilter.productsDefaultMaxPrice) productsFilterFragment.currentCatalogFilter.productsDefaultMinPrice else inputedMinPrice
            // The max field is parsed without a fallback, so it must hold an integer here.
            val correctMaxPrice =
                productsFilterFragment.requireView().findViewById<View>(R.id.includePriceRange)
                    .findViewById<EditText>(R.id.etMaxPrice).text.toString().toInt()
            // Keeps min at or below the current max. With max 300 and a corrected min of 400, the
            // result is 300.
            val correctCorrectedMinPrice =
                if (correctedMinPrice > correctMaxPrice) correctMaxPrice else correctedMinPrice
            // The upper thumb takes the max field as typed, and the lower thumb the corrected min;
            // the min field is then rewritten to match.
            productsFilterFragment.requireView().findViewById<View>(R.id.includePriceRange)
                .findViewById<RangeSlider>(R.id.rangeBarPrice).values = listOf(
                correctCorrectedMinPrice.toFloat(),
                productsFilterFragment.requireView()
                    .findViewById<EditText>(R.id.etMaxPrice).text.toString().toFloat()
            )
            productsFilterFragment.requireView().findViewById<View>(R.id.includePriceRange)
                .findViewById<EditText>(R.id.etMinPrice).setText(correctCorrectedMinPrice.toString())

        }
    }

    fun onClose(): Unit = TODO("Not yet implemented")

    override fun onGetCode() = TODO("Not yet implemented")

    override fun onRefresh(): Unit = TODO("Not yet implemented")

    override fun onAction(screen: FragmentScreen): Unit = TODO("Not yet implemented")
}

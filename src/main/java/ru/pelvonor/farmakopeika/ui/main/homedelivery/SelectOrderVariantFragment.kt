/*
 * Shows the delivery variants for an address as a list, and the presenter drives it through the
 * view callbacks for loading, empty, error and item updates. On view creation the fragment hands
 * its router to the presenter. If the presenter has already auto-selected a variant, the fragment
 * navigates back to the delivery address screen after a short delay. The retry and back buttons
 * share one listener type, and the list adapter lives as long as the fragment but is detached
 * whenever its view is destroyed.
 */
package ru.pelvonor.farmakopeika.ui.main.homedelivery

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.common.view.AppComponent
import app.common.view.hide
import app.common.view.setSubmitEnabled
import app.common.view.setTextWithTimer
import app.common.view.show
import app.navigation2.DeliveryAddressScreen
import app.navigation2.SelectOrderVariantScreen
import app.navigation.BaseFragment
import app.ui.deliveryorder.SelectVariantHandler
import app.order.variant.messageAdapterDelegate
import app.order.variant.selectOrderVariantAdapterDelegate
import app.homedelivery.variants.SelectOrderVariantView

import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.load

import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import moxy.presenter.InjectPresenter

import unnamed.SelectOrderVariantClickListener

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.VariantDelivery
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.selectordervariant.SelectOrderVariantPresenter

class SelectOrderVariantFragment : BaseFragment(), SelectOrderVariantView {

    @InjectPresenter
    lateinit var presenter: SelectOrderVariantPresenter

    private val layoutResId = R.layout.fragment_select_order_variant

    /**
     * Built once per fragment and reported as screenName.
     */
    private val screenKey: String = FragmentScreen(fragmentCreator = SelectOrderVariantScreen.INSTANCE).screenKey

    /**
     * Runs in the constructor, so injection is done before any lifecycle callback.
     */
    init {

        (App.instance.appComponent as AppComponent)
            .inject(this)
    }

    /**
     * Lazy, so one adapter serves every view this fragment creates. It has two delegates: a
     * message row for the header string and variant rows whose clicks go to a SelectVariantHandler
     * wrapping this fragment.
     */
    private val adapterLazy = lazy {
        ListDelegationAdapter<List<Any?>>(
            messageAdapterDelegate(),
            selectOrderVariantAdapterDelegate(SelectVariantHandler(this))
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null unless the parent fragment implements ErrorListener, and onResume then skips
        // the submit update.
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    /**
     * Clearing the adapter first stops the long-lived adapter from keeping a link to the
     * RecyclerView being destroyed.
     */
    override fun onDestroyView() {
        (requireView().findViewById<RecyclerView>(R.id.rvSelectVariant)).adapter =
            null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // When no variant was picked automatically, submit is disabled under the variants title
        // until the user chooses one.
        if(!presenter.autoSelected) {
            errorListener?.let {
                it.setSubmitEnabled(false, getString(R.string.title_delivery_variants))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.router = router
        // The 100 ms delay lets this screen finish setting up before backTo runs. The router is
        // read from the presenter when the delayed block fires.
        if (presenter.autoSelected) {
            Handler().postDelayed({
                presenter.router?.backTo(FragmentScreen(fragmentCreator = DeliveryAddressScreen.instance))
            }, 100L)
        }

        // The integer argument tells the shared listener type which button it serves: 0 is retry
        // here, 1 is back below.
        requireView().findViewById<View>(R.id.layoutError)
            .findViewById<Button>(R.id.btnRepeat)
            .setOnClickListener(SelectOrderVariantClickListener(0, this))

        requireView().findViewById<View>(R.id.notFoundVariants)
            .findViewById<AppCompatButton>(R.id.btnBack)
            .setOnClickListener(SelectOrderVariantClickListener(1, this))

        (requireView().findViewById<RecyclerView>(R.id.rvSelectVariant)).layoutManager =
            LinearLayoutManager(context)
        (requireView().findViewById<RecyclerView>(R.id.rvSelectVariant)).adapter = variantAdapter
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            // A new ImageLoader is built on every call that shows loading.
            val ivGif = requireView().findViewById<View>(R.id.includeSearch)
                .findViewById<View>(R.id.ivGif) as ImageView
            // GIF decoding needs ImageDecoder on API 28+, otherwise the legacy decoder
            val imageLoader = ImageLoader.Builder(requireContext())
                .componentRegistry {
                    add(if (Build.VERSION.SDK_INT >= 28) ImageDecoderDecoder() else GifDecoder())
                }
                .build()
            ivGif.load(Uri.parse("file:///android_asset/gif/search.gif").toString(), imageLoader)

            // Showing the search animation hides the not-found block so the two never appear
            // together.
            requireView().findViewById<View>(R.id.includeSearch)?.let {
                it.show()
            }
            requireView().findViewById<View>(R.id.notFoundVariants)?.let {
                it.hide()
            }
        } else {
            // Hiding leaves notFoundVariants as it is, and setEmptyVariants controls that
            // separately.
            requireView().findViewById<View>(R.id.includeSearch)?.let {
                it.hide()
            }
        }
    }

    override fun setEmptyVariants(show: Boolean) {
        (requireView().findViewById<View>(R.id.notFoundVariants)).visibility =
            if (show) View.VISIBLE else View.GONE
    }

    override val layoutRes: Int
        get() = layoutResId

    override val screenName: String
        get() = screenKey

    override fun onRefresh() {
        presenter.loadVariants()
    }

    override fun onAction(screen: FragmentScreen) {
    }

    val variantAdapter: ListDelegationAdapter<List<Any?>> by adapterLazy

    override fun setVariants(variants: List<VariantDelivery?>?) {
        // The list is copied so the header can be inserted without changing the caller's list. For
        // two variants, items becomes [header string, v1, v2]. A null input stays null and is
        // passed to setItems as null.
        val items: MutableList<Any?>? = variants?.toMutableList()

        items?.add(0, getString(R.string.label_delivery_few_variants))
        variantAdapter.setItems(items)
        variantAdapter.notifyDataSetChanged()
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * On error the list is hidden and the error block shows the message and timer. The retry
     * button is passed to setTextWithTimer together with both values.
     */
    override fun setError(isError: Boolean, message: String?, timer: String?) {
        if (isError) {
            requireView().findViewById<RecyclerView>(R.id.rvSelectVariant).hide()
            (requireView().findViewById<View>(R.id.layoutError)).run {
                show()

                findViewById<TextView>(R.id.tvMessage).setTextWithTimer(
                    message,
                    timer,
                    findViewById<Button>(R.id.btnRepeat)
                )
            }
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvSelectVariant).show()
            (requireView().findViewById<View>(R.id.layoutError)).run {
                hide()
            }
        }
    }

    override fun showDialog(message: DataError) {
        // Delegates to BaseFragment.showError with this fragment and no extra argument.
        showError(message, this, null)
    }

    override fun onGetCode() {}

    /**
     * Returning false leaves back handling to the caller.
     */
    override fun onBackPressed() = false
}

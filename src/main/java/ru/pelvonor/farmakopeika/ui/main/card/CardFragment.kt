/*
 * Shows a card: once the view exists it wires two tabs and the btnAuthInCard button to
 * TabClickListener and asks the presenter to load the card. The result comes back through setCard,
 * which fills in the card number and balance and draws the number as an EAN-13 barcode. The
 * presenter is created in the init block, gets its router in onAttach and has its disposables
 * cleared in onDestroy. On resume the fragment also updates the activity's bottom bar and, if
 * there is one, the parent error listener.
 */
package ru.pelvonor.farmakopeika.ui.main.card

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import app.common.view.setSubmitEnabled
import app.navigation2.CardScreen
import app.seldenex.support.CardView
import app.navigation.BaseFragment

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

import moxy.presenter.InjectPresenter

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.Card
import ru.pelvonor.farmakopeika.presentation.main.card.CardPresenter

import com.github.terrakok.cicerone.androidx.FragmentScreen

class CardFragment : BaseFragment(),
    CardView {

    override val layoutRes: Int get() = R.layout.fragment_card

    @InjectPresenter
    lateinit var presenter: CardPresenter

    /**
     * The screen name is the key of a Cicerone FragmentScreen built around CardScreen.instance;
     * passing null as the key leaves the choice of key to FragmentScreen.
     */
    override val screenName: String get() = FragmentScreen(null, fragmentCreator = CardScreen.instance).screenKey

    var bottomBar: AHBottomNavigation? = null

    init {
        App.instance.appComponent.navigationModule
        // The presenter binder's providePresenter returns this instance, so the lateinit field has
        // to be set here before Moxy binds.
        presenter = CardPresenter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // TabClickListener navigates through presenter.router, so the router is set here before
        // the view and its clicks exist; the parent becomes the error listener only if it
        // implements BaseFragment.ErrorListener, otherwise the listener is null.
        presenter.router = router
        this.errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the presenter's subscriptions when the fragment itself is destroyed, not merely
        // its view.
        presenter.disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRefresh() {
        // A refresh reloads the card the same way onViewCreated does, so setCard runs again with
        // the new data.
        presenter.loadCard()
    }

    override fun onGetCode() {

    }

    override fun onAction(screen: FragmentScreen) {

    }

    override fun onSignUp() {

    }

    override fun onResume() {
        super.onResume()
        if(errorListener != null) {
            errorListener?.setSubmitEnabled(false, getString(R.string.title_card))
        }
        // bottomBar is looked up in onViewCreated, so it is set by the time onResume runs; a gone
        // bar is shown again, and a visible one is left alone.
        if(bottomBar?.visibility == View.GONE) bottomBar?.visibility = View.VISIBLE
    }

    override fun showProgressBar(show: Boolean) {

    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun setError(isError: Boolean, errorText: String, color: String) {

    }

    override fun letShowCustomDialogFragment() {

    }

    override fun showAuth(isAuth: Boolean) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In TabClickListener, indices 0 and 1 switch between the conditions and card panes, and
        // index 2 opens the auth-card screen.
        bottomBar = requireActivity().findViewById(R.id.bottomBar)
        requireView().findViewById<TextView>(R.id.tvConditionsTab).setOnClickListener(
            TabClickListener(
                0,
                this
            )
        )
        requireView().findViewById<TextView>(R.id.tvCardTab).setOnClickListener(
            TabClickListener(
                1,
                this
            )
        )
        requireView().findViewById<Button>(R.id.btnAuthInCard).setOnClickListener(
            TabClickListener(
                2,
                this
            )
        )
        presenter.loadCard()
    }

    override fun setCard(card: Card) {
        val cardNumber = card.number
        val barcodeWriter = MultiFormatWriter()
        requireView().findViewById<TextView>(R.id.tvCardNumber).text = cardNumber.toString()
        try {
            // ZXing treats 300×200 as a minimum, so the matrix may be larger. The EAN-13 writer
            // accepts only 12 or 13 digits, and a number of another length or with a wrong check
            // digit throws IllegalArgumentException. That exception is caught below and leaves the
            // barcode image unchanged, while the number and balance texts are still filled in.
            val bitMatrix = barcodeWriter.encode(
                cardNumber.toString(),
                BarcodeFormat.EAN_13,
                300,
                200
            )
            val w = bitMatrix.width
            val h = bitMatrix.height
            // Paint every set module of the matrix black, the rest white
            val pixels = IntArray(w * h)
            for (y in 0 until h) {
                // Pixels are stored row by row with stride w, so module (x, y) lands at y*w + x;
                // with w = 300, (5, 2) is index 605, which matches the stride passed to setPixels.
                val offset = y * w
                for (x in 0 until w) {
                    pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
            requireView().findViewById<ImageView>(R.id.ivBarcode).setImageBitmap(bitmap)
            // FIT_XY stretches the bitmap to the view's bounds and ignores its aspect ratio.
            requireView().findViewById<ImageView>(R.id.ivBarcode).scaleType =
                ImageView.ScaleType.FIT_XY
        } catch (e: WriterException) {
            timber.log.Timber.e(e)
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            timber.log.Timber.e(e)
        }
        // When the balance prints as a whole number such as 150.0, the ".0" suffix is dropped and
        // 150 is shown; 150.5 stays unchanged.
        requireView().findViewById<TextView>(R.id.tvCountBonus).text =
            getString(
                R.string.placeholder_card_bonus,
                card.balance.toString().removeSuffix(".0")
            )
    }

    override fun setConditions(conditions: String) {
    }
}

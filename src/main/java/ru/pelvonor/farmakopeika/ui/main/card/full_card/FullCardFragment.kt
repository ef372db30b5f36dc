/*
 * Displays a card's number as text and as an EAN-13 barcode image. The number comes from the
 * "card_number" long argument; onViewCreated encodes it with ZXing into a bit matrix, paints each
 * cell black or white into a pixel array and puts the resulting bitmap into ivBarcode. onAttach
 * runs first in the fragment lifecycle, giving the presenter the router and picking up the parent
 * fragment as the listener that onResume uses to set the title.
 */
package ru.pelvonor.farmakopeika.ui.main.card.full_card

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.common.view.AppComponent as AppComponentImpl
import app.common.view.setSubmitEnabled
import app.navigation.BaseFragment
import app.navigation2.FullCardPlainScreen
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import java.util.Objects
import kotlinx.android.synthetic.main.fragment_full_card.*
import moxy.MvpView
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.presentation.main.card.full_card.FullCardPresenter
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Информация о карте
 */
class FullCardFragment : BaseFragment(), MvpView {

    @InjectPresenter
    lateinit var presenter: FullCardPresenter

    init {
        // The presenter is provided by the app component's module
        Objects.requireNonNull((App.instance.appComponent as AppComponentImpl).navigationModule)
        presenter = FullCardPresenter()
    }

    private val layoutId = R.layout.fragment_full_card

    private val screenKey = FragmentScreen(null, fragmentCreator = FullCardPlainScreen.INSTANCE).screenKey

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.router = router
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val number = arguments?.getLong("card_number").toString()
        try {
            val bitMatrix: BitMatrix =
                MultiFormatWriter().encode(number, BarcodeFormat.EAN_13, 1000, 200)
            val width = bitMatrix.width
            val height = bitMatrix.height
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                // Row-major layout: with width 1000, pixel (3, 2) lands at index 2003, matching
                // the stride of width passed to setPixels.
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }

            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            ivBarcode.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        tvCardNumber.text = number
    }

    fun setTitle() {
    }

    override fun onResume() {
        super.onResume()
        errorListener?.setSubmitEnabled(
            showDrawerToggle = false, title = getString(R.string.title_card)
        )
    }

    override val layoutRes: Int get() = layoutId

    override val screenName: String get() = screenKey

    override fun onAction(screen: FragmentScreen) {
    }

    override fun onRefresh() {
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onGetCode() {
    }
}

/*
 * Scans barcodes with the camera and hands each decoded text to the presenter for a search. The
 * camera permission is requested on create, and a denial leaves the screen with a toast. The
 * camera starts on resume and stops on stop or after a successful scan, and onRefresh restarts it
 * after an error. While the screen is started, the parent's visibility listener is told to hide,
 * and it is told to show again on stop.
 */
package ru.pelvonor.farmakopeika.ui.main.search

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import app.common.view.AppComponent as AppComponentImpl
import app.navigation.BaseFragment
import app.navigation.view.ErrorDialog
import app.navigation2.BarcodeReaderScreen
import app.search.barcode.BarcodeReaderView
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.google.zxing.Result
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_barcode_reader.*
import me.dm7.barcodescanner.zxing.ZXingScannerView
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.presentation.main.search.barcode.BarcodeReaderPresenter
import ru.pelvonor.farmakopeika.ui.main.MainFlowFragment
import java.util.Objects

class BarcodeReaderFragment : BaseFragment(), BarcodeReaderView, ZXingScannerView.ResultHandler, ErrorDialog.ErrorActionListener {

    override val layoutRes = R.layout.fragment_barcode_reader

    override val screenName = FragmentScreen(null, fragmentCreator = BarcodeReaderScreen.instance).screenKey

    @InjectPresenter
    lateinit var presenter: BarcodeReaderPresenter

    /**
     * Holds the permission subscription until onDestroy disposes it.
     */
    val disposables = CompositeDisposable()

    /**
     * Read from the "from_main" argument; when true, every back path also selects bottom tab 0 of
     * the enclosing MainFlowFragment.
     */
    var fromMain = false

    init {
        // Presenter comes from the app's DI component
        Objects.requireNonNull((App.instance.appComponent as AppComponentImpl).navigationModule)
        presenter = BarcodeReaderPresenter()
    }

    /**
     * A null result or empty text resumes the preview so scanning continues; otherwise the camera
     * stops, so no further results arrive while the presenter searches.
     */
    override fun handleResult(rawResult: Result?) {
        val text = rawResult?.text ?: ""
        if (text == "")
            scannerView.resumeCameraPreview(this)
        else {
            scannerView.stopCamera()
            presenter.search(text)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Navigation inside the presenter works only after this assignment, so router calls made
        // earlier have nothing to act on.
        presenter.router = router

        // Missing arguments or a missing key both give false.
        fromMain = arguments?.getBoolean("from_main") ?: false

        // Repeats onBackPressed, so the icon and the system back button behave the same way.
        ivBack.setOnClickListener {
            if (fromMain) {
                (parentFragment?.parentFragment as? MainFlowFragment)?.selectBottomTab(0, false)
            }
            presenter.onBackClicked()
        }

        // Toggles the torch and swaps the icon to match the new state.
        ivLight.setOnClickListener {
            flashOn = !flashOn
            scannerView.flash = flashOn

            ivLight.setImageResource(if (flashOn) R.drawable.ic_flash_on else R.drawable.ic_flash_off)
        }

        layoutError.findViewById<Button>(R.id.btnRepeat).setOnClickListener {
            onRefresh()
        }

        // Stays null when the parent is not a VisibilityListener, and onStart and onStop then skip
        // their calls.
        visibilityListener = parentFragment as? VisibilityListener

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // RxPermissions emits whether the permission was granted; on denial the presenter
        // navigates back and a toast explains why.
        disposables.add(RxPermissions(this).request(android.Manifest.permission.CAMERA).subscribe { granted ->
            if (!granted) {
                presenter.onBackClicked()
                showMessage(getString(R.string.toast_error_camera_permission))
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        visibilityListener?.onFocusChange(false)
        visibilityListener?.onVisibilityChange(false)
    }

    override fun onStop() {
        super.onStop()

        // Stopping here releases the camera whenever the screen leaves view.
        scannerView.stopCamera()

        visibilityListener?.onFocusChange(true)
        visibilityListener?.onVisibilityChange(true)
    }

    override fun onSignUp() {
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Swaps the error layout for the camera group and shows the message in tvMessage; false
     * restores the camera view.
     */
    override fun setError(isError: Boolean, message: String?, timer: String?) {
        if (isError) {
            layoutError.visibility = View.VISIBLE
            layoutError.findViewById<TextView>(R.id.tvMessage).text = message
            cameraGroup.visibility = View.GONE
        } else {
            layoutError.visibility = View.GONE
            cameraGroup.visibility = View.VISIBLE
        }
    }

    override fun showDialog(dataError: DataError) {
        // The lambda exits through the router, and does nothing if the router is null.
        showError(dataError, this) {
            presenter.router?.exit()
        }
    }

    override fun setLoading(isLoading: Boolean) {
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onGetCode() {
    }

    override fun onAction(screen: FragmentScreen) {
    }

    override fun onBackPressed(): Boolean {
        if (fromMain) {
            (parentFragment?.parentFragment as? MainFlowFragment)?.selectBottomTab(0, false)
        }
        presenter.onBackClicked()
        // Returning true marks the back press as handled.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Сканнинг картинок
     */
    var flashOn = false
    override fun onResume() {
        super.onResume()

        scannerView.setResultHandler(this)
        scannerView.startCamera(-1)
        // Resuming always starts with the torch off.
        scannerView.flash = false
        scannerView.setAutoFocus(true)
    }

    /**
     * Clears the error and progress views and restarts the camera the same way onResume does, but
     * leaves the torch setting unchanged.
     */
    override fun onRefresh() {
        layoutError.visibility = View.GONE
        progressBar.visibility = View.GONE
        cameraGroup.visibility = View.VISIBLE
        scannerView.setResultHandler(this)
        scannerView.startCamera(-1)
        scannerView.setAutoFocus(true)
    }
}

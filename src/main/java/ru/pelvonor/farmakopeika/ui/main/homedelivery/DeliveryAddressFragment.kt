/*
 * Shows and edits a home-delivery address. The Moxy presenter pushes the city, the saved address,
 * suggestions, loading state and validation state into this view. The fragment passes itself to
 * click and input listener objects that are built in onViewCreated. Dependencies are injected
 * during construction, so the presenter exists before onAttach gives it the router. Suggestions
 * are stored and shown with the user's typed words highlighted. Touches on views outside the
 * address field run a callback through listeners attached to the whole view tree.
 */
package ru.pelvonor.farmakopeika.ui.main.homedelivery

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import app.common.view.hide
import app.common.view.setBackgroundError as setErrorBackground
import app.common.view.setSubmitEnabled
import app.common.view.setTextWithTimer
import app.common.view.show
import app.deliveryaddress.presenter.DeliveryAddressView
import app.navigation2.DeliveryAddressScreen
import app.ui.deliveryorder.AddressInputListener
import app.ui.deliveryorder.HideAddressDropdown
import app.navigation.BaseFragment
import app.location.foreground.LocationHelper

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_delivery_address.*

import moxy.presenter.InjectPresenter

import com.github.terrakok.cicerone.androidx.FragmentScreen

import java.util.Locale
import java.util.regex.Pattern

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.AddressSuggestion
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.DeliveryAddress
import ru.pelvonor.farmakopeika.domain.models.response.ErrorResponse
import ru.pelvonor.farmakopeika.presentation.main.homedelivery.deliveryaddress.DeliveryAddressPresenter

import unnamed.DeliveryClickListener

class DeliveryAddressFragment : BaseFragment(), DeliveryAddressView {

    override val layoutRes: Int = R.layout.fragment_delivery_address
    /**
     * Computed once per fragment instance from a FragmentScreen built around
     * DeliveryAddressScreen.instance.
     */
    override val screenName: String = FragmentScreen(fragmentCreator = DeliveryAddressScreen.instance).screenKey

    init {
        // Runs during construction, before onAttach and before the Moxy binder touch presenter, so
        // neither of them hits the uninitialized lateinit; the property initializers declared
        // after this block also run after injection.
        App.instance.appComponent.inject(this)
    }

    private val keyboardHelper = LocationHelper(this)

    /**
     * DeliveryAddressFragment$$PresentersBinder reads this field as the presenter to provide and
     * writes the bound presenter back into it.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: DeliveryAddressPresenter

    /**
     * Looked up from the activity in onViewCreated; until then it is null, so the null-safe
     * accesses in onResume do nothing.
     */
    private var bottomNavigation: AHBottomNavigation? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.router = router
        // Null when there is no parent fragment or it doesn't implement ErrorListener; the use in
        // onResume goes through ?. so such a parent just gets no call.
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onResume() {
        super.onResume()
        errorListener?.setSubmitEnabled(false, getString(R.string.title_delivery_address))
        // Only a bar that is GONE is made VISIBLE; a bar that is INVISIBLE or already shown is
        // left as it is.
        bottomNavigation?.visibility.takeIf { it == View.GONE }?.let {
            bottomNavigation?.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Plain assignment, not a bitwise or, so every other paint flag of this text view is
        // cleared and only the underline remains.
        tvChangeCity.paintFlags = (Paint.UNDERLINE_TEXT_FLAG)
        tvChangeCity.setOnClickListener(DeliveryClickListener(0, this))

        layoutError.findViewById<Button>(R.id.btnRepeat).setOnClickListener(DeliveryClickListener(1, this))
        etDeliveryAddress.setListener(AddressInputListener(this))
        btnDeliveryConfirm.setOnClickListener(DeliveryClickListener(2, this))

        // Every view under rootContainer except EditTexts gets the callback; recursion stops at
        // the address field's id, so none of its children get it.
        attachTouchListener(rootContainer, R.id.etDeliveryAddress, HideAddressDropdown(this) as () -> Unit)
        bottomNavigation = requireActivity().findViewById(R.id.bottomBar)

        // First load of suggestions; onRefresh repeats the same call.
        presenter.loadAddressSuggestions()
    }

    /**
     * The city is always replaced, but the form fields are filled only when an address is given,
     * so null keeps whatever text they already hold.
     */
    override fun setDeliveryAddress(city: String, deliveryAddress: DeliveryAddress?) {
        tvCityName.text = city
        deliveryAddress?.let {
            etDeliveryAddress.setText(it.streetAndBuilding)
            etDeliveryFlat.setText(it.flat)
            etDeliveryPorch.setText(it.porch)
            etDeliveryFloor.setText(it.floor)
            etDeliveryComment.setText(it.comment)
        }
    }

    /**
     * Обработчик касаний, который вызывает [action] и не поглощает [MotionEvent]
     */
    class TouchCallbackListener(private val action: () -> Unit) : View.OnTouchListener {
        /**
         * Returning false leaves the event unconsumed, so after action runs the touched view still
         * handles its clicks, scrolling and focus as usual.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            action()
            return false
        }
    }

    /**
     * Last list accepted by setSuggestions; it stays unchanged when a list arrives while the
     * address field is empty.
     */
    internal var suggestions: List<AddressSuggestion>? = null

    @JvmField var isSuggestionsShown = false

    override fun setSuggestions(suggestions: List<AddressSuggestion>) {
        val userEntry = etDeliveryAddress.text
        // Suggestions that arrive after the field has been cleared are dropped, and the dropdown
        // items are not updated.
        if (userEntry.isNotEmpty()) {
            this.suggestions = suggestions

            etDeliveryAddress?.setItems(suggestions.map {
                val item = it.streetAndBuilding?.toLowerCase(Locale.getDefault()) ?: ""
                val words = etDeliveryAddress.text.trim()
                // Splits the typed text on whitespace, dot, comma, hyphen and backslash; the -1
                // limit keeps trailing empty pieces.
                val regex = Pattern.compile("[\\s.,\\-\\\\]")
                val splitUserStr = regex.split(words, -1)
                // Each word is searched from the end of the previous match, so words are
                // highlighted only in the order typed, and a word that isn't found leaves pointer
                // where it was. Example: 'lenina 5' against 'Lenina st, 15' (lowercased 'lenina
                // st, 15') matches 'lenina' at 0..6, sets pointer to 6, then finds '5' at 12..13.
                var pointer = 0
                val coloredItem = SpannableString(it.streetAndBuilding)
                splitUserStr.asList().forEach { word ->
                    val wordCompile = word.toLowerCase(Locale.getDefault())
                    // Слова пользователя ищутся как обычный текст, а не как регулярное выражение
                    Pattern.compile(Pattern.quote(wordCompile)).matcher(item).takeIf { matcher -> matcher.find(pointer) }
                        ?.apply {
                            // Offsets found in the lowercased copy are applied to the original
                            // text, coloring the matched range blue.
                            coloredItem.setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(requireContext(), R.color.colorBlue)
                                ),
                                this.start(),
                                this.end(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            pointer = this.end()
                        }
                }
                coloredItem
            })
        }
    }

    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField val debounceDelayMs = 800L

    override fun onPause() {
        super.onPause()
        keyboardHelper.unregisterReceiver()
    }

    override fun onGetCode() {

    }

    override fun onAction(screen: FragmentScreen) {

    }

    override fun onSignUp() {

    }

    override fun onRefresh() {
        // Retry path: reloads suggestions exactly as onViewCreated does.
        presenter.loadAddressSuggestions()
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun setError(isError: Boolean, message: String?, timer: String?) {
        if (isError) {
            // Error mode swaps the scrolling form for layoutError; the retry button is handed over
            // together with the message and timer text.
            nestedScroll.hide()
            layoutError.show()
            layoutError.findViewById<TextView>(R.id.tvMessage)
                .setTextWithTimer(message, timer, layoutError.findViewById<Button>(R.id.btnRepeat))
        } else {
            nestedScroll.show()
            layoutError.hide()
        }
    }

    override fun showDialog(message: DataError) {
        showError(message, this, null)
    }

    override fun setLoading(show: Boolean) {
        // Loading hides the whole form and shows the progress bar; the two are never shown
        // together by this method.
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
        nestedScroll.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun showProgress(show: Boolean) {
        // While in progress the button text is cleared and taps are ignored, so the spinner stands
        // alone on the button; hiding always restores the btn_confirm label, not any earlier text.
        if (show) {
            spinKit.visibility = View.VISIBLE
            btnDeliveryConfirm.isClickable = false
            btnDeliveryConfirm.text = ""
        } else {
            spinKit.visibility = View.GONE
            btnDeliveryConfirm.isClickable = true
            btnDeliveryConfirm.text = this.getString(R.string.btn_confirm)
        }
    }

    /**
     * Рекурсивно назначает [View.OnTouchListener] всем View в дереве визуальных компонентов, которые не являются
     * [EditText]; дочерние элементы View с идентификатором [ignoreViewId] пропускаются
     */
    private fun attachTouchListener(v: View, ignoreViewId: Int, func: () -> Unit) {
        // A new listener object is created for each view, and all of them run the same func.
        val a = TouchCallbackListener(func)
        // EditTexts keep their own touch handling; a ViewGroup still gets the listener and is then
        // descended into unless its id is ignoreViewId.
        if (v !is EditText) v.setOnTouchListener(a)
        if (v is ViewGroup && v.id != ignoreViewId) for (childIndex in (0 until v.childCount)) {
            val child = v.getChildAt(childIndex)
            attachTouchListener(child, ignoreViewId, func)
        }
    }

    override fun setErrors(visible: Boolean, errors: List<ErrorResponse.ValidationError>) {
        if (visible) {
            // Only the five listed params map to fields, and any other param is skipped. Fields
            // flagged by an earlier call stay flagged, because they are cleared only when visible
            // is false.
            errors.forEach { error ->
                when (error.param) {
                    "address.street_and_building" -> {
                        tvDeliveryAddressError.show()
                        tvDeliveryAddressError.text = error.error
                        etDeliveryAddress.setBackgroundError(true)
                    }
                    "address.flat" -> {
                        tvDeliveryFlatError.show()
                        tvDeliveryFlatError.text = error.error
                        etDeliveryFlat.setErrorBackground(true)
                    }
                    "address.porch" -> {
                        tvDeliveryPorchError.show()
                        tvDeliveryPorchError.text = error.error
                        etDeliveryPorch.setErrorBackground(true)
                    }
                    "address.floor" -> {
                        tvDeliveryFloorError.show()
                        tvDeliveryFloorError.text = error.error
                        etDeliveryFloor.setErrorBackground(true)
                    }
                    "address.comment" -> {
                        tvDeliveryCommentError.show()
                        tvDeliveryCommentError.text = error.error
                        etDeliveryComment.setErrorBackground(true)
                    }
                }
            }
        } else {
            // Clearing resets all five fields whatever the errors list holds, so an empty list is
            // enough.
            tvDeliveryAddressError.hide()
            etDeliveryAddress.setBackgroundError(false)

            tvDeliveryFlatError.hide()
            etDeliveryFlat.setErrorBackground(false)

            tvDeliveryPorchError.hide()
            etDeliveryPorch.setErrorBackground(false)

            tvDeliveryFloorError.hide()
            etDeliveryFloor.setErrorBackground(false)

            tvDeliveryCommentError.hide()
            etDeliveryComment.setErrorBackground(false)
        }
    }
}

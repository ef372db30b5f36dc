/*
 * First step of adding a card: takes a card number, enables Accept only once the field holds at
 * least 13 characters, and on tap parses it to Long and asks the remote repository's getPhone
 * about that number. Success goes to AddCardPhoneConsumer with the presenter and the number,
 * failure to AddCardErrorConsumer, and the subscription is stored through presenter.addDisposable;
 * onDestroy clears the presenter's disposables. A decor-view layout listener added in
 * onViewCreated and removed in onDestroyView hides the activity's bottom bar while the keyboard is
 * open. showError, setCardNumberState and showMessage are the view methods that change the error
 * label and the field styling.
 */
package ru.pelvonor.farmakopeika.ui.main.card.add_card

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_card_add.*
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import app.navigation2.AddCardScreen
import app.ui.card.addcode.AddCardErrorConsumer
import app.ui.card.addcode.AddCardPhoneConsumer
import ru.pelvonor.farmakopeika.presentation.main.card.add_card.AddCardPresenter
import app.ui.card.addcode.CardNumberView
import app.navigation.BaseFragment
import app.common.view.setSubmitEnabled
import com.github.terrakok.cicerone.androidx.FragmentScreen

class AddCardFragment : BaseFragment(), CardNumberView {

    private val layoutId: Int = R.layout.fragment_card_add
    /**
     * Computed once at construction from a FragmentScreen built on AddCardScreen; screenName
     * returns it.
     */
    private val screenKey: String = FragmentScreen(fragmentCreator = AddCardScreen.INSTANCE).screenKey
    var bottomNavigation: AHBottomNavigation? = null
    /**
     * Held so onDestroyView removes exactly the listener that onViewCreated registered.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    init {
        // Runs at construction so presenter exists before onAttach sets its router.
        App.instance.appComponent.inject(this)
    }

    @Inject
    @InjectPresenter
    lateinit var presenter: AddCardPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.router = router
        // Null when the parent fragment is absent or is not an ErrorListener.
        errorListener = parentFragment as? BaseFragment.ErrorListener
        val bottomBar = requireActivity().findViewById<AHBottomNavigation>(R.id.bottomBar)
        bottomNavigation = bottomBar
    }

    override fun onDestroyView() {
        globalLayoutListener?.let {
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        globalLayoutListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, disabling the host's submit with the add-card title; nothing
        // happens when errorListener is null.
        errorListener?.setSubmitEnabled(false, getString(R.string.title_add_card))
    }

    override val layoutRes: Int get() = layoutId

    override val screenName: String get() = screenKey

    override fun onRefresh() {
    }

    override fun onAction(destination: FragmentScreen) {

    }

    override fun onBackPressed() = false

    override fun onGetCode() {}

    /**
     * Toggles only the label's visibility; the field's colours are changed separately by
     * setCardNumberState.
     */
    override fun showError(isError: Boolean) {
        requireView().findViewById<TextView>(R.id.tvErrorCardNotFound).visibility =
            if (isError) View.VISIBLE else View.GONE
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set on every API level here, so the window resizes for the keyboard and the visible
        // frame measured below shrinks.
        requireActivity().window.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)

        // скрываем нижнюю панель, пока открыта клавиатура
        requireActivity().window.decorView.let { decorView: View ->
            val listener = object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val rect = Rect()
                    decorView.getWindowVisibleDisplayFrame(rect)
                    val heightDiff: Int = decorView.height - rect.bottom
                    // Returns early when the activity had no bottomBar.
                    val bottomNav = bottomNavigation ?: return
                    // Example: a 2000 high decor view with visible bottom 1200 gives 800, so the
                    // bar is hidden; with no keyboard the difference is 0 and it shows.
                    bottomNav.visibility = if (heightDiff < 300) View.VISIBLE else View.GONE
                }
            }
            globalLayoutListener = listener
            decorView.viewTreeObserver?.addOnGlobalLayoutListener(listener)
        }

        btnAccept.setOnClickListener {
            // Parses the whole field text; the only check before this is the length rule that
            // enables the button.
            val cardNumber = etCardNumber.text.toString().toLong()
            val disposable = presenter.cardRepository.remoteRepo.getPhone(cardNumber)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddCardPhoneConsumer(presenter, cardNumber), AddCardErrorConsumer(presenter))
            presenter.addDisposable(disposable)
        }
        // The button starts disabled and only afterTextChanged turns it on.
        requireView().findViewById<Button>(R.id.btnAccept).isEnabled = false

        // Dims the card image to 0.2 alpha while the number field has focus, back to 1 on blur.
        requireView().findViewById<EditText>(R.id.etCardNumber).onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                requireView().findViewById<ImageView>(R.id.ivAddCard).alpha =
                    if (hasFocus) 0.2f else 1f
            }

        requireView().findViewById<EditText>(R.id.etCardNumber)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Length counts every character, not just digits: 12 characters keep Accept
                // disabled, 13 or more enable it, and deleting back below 13 disables it again.
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        requireView().findViewById<Button>(R.id.btnAccept).isEnabled =
                            it.length >= 13
                    }
                }
            })
    }

    /**
     * True gives the number box the red background and red text colour; false restores the normal
     * background and colour.
     */
    override fun setCardNumberState(isError: Boolean) {
        if (isError) {
            requireView().findViewById<EditText>(R.id.etCardNumber)
                .setBackgroundResource(R.drawable.background_edit_text_box_red)
            requireView().findViewById<EditText>(R.id.etCardNumber).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorCardRed
                )
            )
        } else {
            requireView().findViewById<EditText>(R.id.etCardNumber)
                .setBackgroundResource(R.drawable.background_edit_text_box)
            requireView().findViewById<EditText>(R.id.etCardNumber).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorCard
                )
            )
        }
    }

    /**
     * Sets the not-found label's text; its visibility stays under showError.
     */
    override fun showMessage(message: String) {
        requireView().findViewById<TextView>(R.id.tvErrorCardNotFound).text = message
    }

    companion object {
        const val initialValue = 0

    }
}

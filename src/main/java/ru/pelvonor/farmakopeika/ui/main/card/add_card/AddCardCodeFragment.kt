/*
 * Second step of adding a card: shows the phone number passed in the arguments, takes a numeric
 * code and sends it, together with the bonus_card argument, to the remote repository's
 * confirmPhone. The Rx result goes to AddCardCompletedAction on success or
 * AddCardCodeErrorConsumer on failure, both built with the presenter, and each subscription is
 * stored through presenter.addDisposable; onDestroy clears the presenter's disposables. A global
 * layout listener on the activity's decor view is added in onViewCreated and removed in
 * onDestroyView, and it hides the activity's bottom bar while the keyboard takes up space.
 * onAttach runs before onViewCreated, so bottomNavigation is already set when the listener first
 * fires.
 */
package ru.pelvonor.farmakopeika.ui.main.card.add_card

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_card_add_code.*
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import app.navigation2.AddCardCodeScreen
import app.ui.card.addcode.AddCardCodeErrorConsumer
import ru.pelvonor.farmakopeika.presentation.main.card.add_card.AddCardCodePresenter
import app.ui.card.addcode.AddCardCodeView
import app.ui.card.addcode.AddCardCompletedAction
import app.navigation.BaseFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

class AddCardCodeFragment : BaseFragment(), AddCardCodeView {

    private val layoutId: Int = R.layout.fragment_card_add_code
    /**
     * Computed once when the fragment is constructed, from a FragmentScreen built on
     * AddCardCodeScreen; screenName returns this value.
     */
    private val screenKey: String = FragmentScreen(fragmentCreator = AddCardCodeScreen.INSTANCE).screenKey
    var bottomNavigation: AHBottomNavigation? = null
    /**
     * Kept so onDestroyView can remove the same listener instance onViewCreated added; otherwise
     * the decor view would keep calling into a fragment whose view is gone.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    init {
        // Injection runs at construction, so presenter is filled before onAttach assigns its
        // router.
        App.instance.appComponent.inject(this)
    }

    @Inject
    @InjectPresenter
    lateinit var presenter: AddCardCodePresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.router = router
        // From API 30 the window stops fitting system windows; older versions use adjustResize
        // instead, so the keyboard shrinks the visible frame that the layout listener measures.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().window.setDecorFitsSystemWindows(false)
        } else {
            requireActivity().window.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        }
        // Null when there is no parent fragment or it does not implement ErrorListener.
        errorListener = parentFragment as? BaseFragment.ErrorListener
        // Null if the activity layout has no bottomBar; the layout listener's safe call then
        // changes nothing.
        val bottomBar = requireActivity().findViewById<AHBottomNavigation>(R.id.bottomBar)
        bottomNavigation = bottomBar
    }

    override fun onDestroyView() {
        // Goes through activity?. because the fragment may already be detached from its activity
        // here.
        keyboardLayoutListener?.let { listener ->
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        }
        keyboardLayoutListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's disposables, where the click handler stores each confirmPhone
        // subscription.
        presenter.disposables.clear()
    }

    override val layoutRes: Int get() = layoutId

    override val screenName: String get() = screenKey

    override fun onRefresh() {
    }

    override fun onAction(destination: FragmentScreen) {
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onGetCode() {
    }

    /**
     * True shows the not-found label and switches the code box to the red background and text
     * colour; false hides the label and restores the normal ones.
     */
    override fun showError(isError: Boolean) {
        if (isError) {
            requireView().findViewById<TextView>(R.id.tvErrorCodeNotFound).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.etCode)
                .setBackgroundResource(R.drawable.background_edit_text_box_red)
            requireView().findViewById<EditText>(R.id.etCode).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorCodeRed
                )
            )
        } else {
            requireView().findViewById<TextView>(R.id.tvErrorCodeNotFound).visibility = View.GONE
            requireView().findViewById<EditText>(R.id.etCode)
                .setBackgroundResource(R.drawable.background_edit_text_box)
            requireView().findViewById<EditText>(R.id.etCode).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorCode
                )
            )
        }
    }

    /**
     * Only sets the label text; whether it is visible is decided by showError.
     */
    override fun showMessage(message: String) {
        requireView().findViewById<TextView>(R.id.tvErrorCodeNotFound).text = message
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // скрываем нижнюю панель, пока открыта клавиатура
        requireActivity().window.decorView.let { decorView: View ->
            val listener = object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val rect = Rect()
                    decorView.getWindowVisibleDisplayFrame(rect)
                    // Example: decor height 2000 and visible bottom 2000 give 0, so the bar stays
                    // visible; a keyboard moving the bottom to 1100 gives 900, at least 300, so
                    // the bar is hidden.
                    val heightDiff: Int = decorView.height - rect.bottom
                    bottomNavigation?.visibility =
                        if (heightDiff < 300) View.VISIBLE else View.GONE
                }
            }
            keyboardLayoutListener = listener
            decorView.viewTreeObserver?.addOnGlobalLayoutListener(listener)
        }

        // Missing arguments fall back to an empty number and 0L for bonus_card.
        val sourceNumber = arguments?.getString("number") ?: ""
        val seldeNex = arguments?.getLong("bonus_card") ?: 0L
        tvPhoneNumber.text = sourceNumber

        // Dims the card image to 0.2 alpha while the code field has focus and restores it on blur.
        etCode.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                requireView().findViewById<ImageView>(R.id.ivAddCard).alpha =
                    if (hasFocus) 0.2f else 1f
            }

        btnAccept.setOnClickListener {
            // Empty or non-digit input such as "12a" shows the error and stops here, so the parse
            // below sees digits only.
            if (etCode.text.isNullOrEmpty() || !TextUtils.isDigitsOnly(etCode.text)) {
                showError(true)
                return@setOnClickListener
            }
            showError(false)

            val code = etCode.text.toString().toInt()
            presenter.viewState.showError(false)
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // where the consumers may touch the view.
            val disposable = presenter.cardRepository.remoteRepo.confirmPhone(seldeNex, code)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddCardCompletedAction(presenter), AddCardCodeErrorConsumer(presenter))
            presenter.addDisposable(disposable)
        }

    }

}

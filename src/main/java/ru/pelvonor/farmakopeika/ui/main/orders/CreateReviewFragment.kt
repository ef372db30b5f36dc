/*
 * A review form for one order: the user picks a one-to-five star rating, types a comment and
 * submits both through the injected presenter. The order id comes from the fragment arguments. The
 * submit button builds a Review from the comment text and the current rating field, and sends it
 * with that id to presenter.createReview. The presenter answers through the view methods:
 * showErrors fills a single label, setError swaps the form for an error panel, showFinishReview
 * reveals a thanks text, and showDialog exits through the router. The router is handed to the
 * presenter in onAttach, and onSignUp and showDialog navigate through it.
 */
package ru.pelvonor.farmakopeika.ui.main.orders

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import javax.inject.Inject
import com.github.terrakok.cicerone.androidx.FragmentScreen
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import app.navigation.BaseFragment
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.Review
import ru.pelvonor.farmakopeika.domain.models.response.ErrorResponse
import ru.pelvonor.farmakopeika.presentation.main.orders.create_review.CreateReviewPresenter
import app.navigation2.CreateReviewScreen
import app.navigation2.ProfileAuthWithStateScreen
import app.common.view.hide
import app.common.view.setSubmitEnabled
import app.common.view.setTextWithTimer
import app.common.view.show
import app.orders.review.create.CreateReviewView

class CreateReviewFragment : BaseFragment(), CreateReviewView{
    /**
     * A getter, so the key is rebuilt from a new FragmentScreen around CreateReviewScreen.instance
     * on every read.
     */
    override val screenName: String get() = FragmentScreen(fragmentCreator = CreateReviewScreen.instance).screenKey
    override val layoutRes: Int get() = R.layout.fragment_create_review

    /**
     * Starts at 1, so submitting without tapping a star sends rating 1. Only the star listeners in
     * InitRatingBar change it, each to a value from 1 to 5.
     */
    private var rating = 1
    /**
     * Stays null if the argument is missing or is not a String; the submit button then sends an
     * empty string as the id.
     */
    private var orderId :String? = null

    @InjectPresenter
    @Inject
    lateinit var presenter: CreateReviewPresenter

    /**
     * Runs at construction, so Dagger has filled presenter before onAttach assigns its router.
     */
    init {
        App.instance
            .appComponent
            .inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The safe cast returns null instead of throwing when the stored value has another type.
        orderId = arguments?.get(ORDER_ID) as? String
        // Hidden at start; only showFinishReview makes it visible.
        requireView().findViewById<TextView>(R.id.tvThanksForReview).hide()
        requireView().findViewById<Button>(R.id.btnCreateReview).setOnClickListener {
            // The comment text and rating are read at tap time, so edits made between taps are
            // included. The error label is hidden after createReview returns.
            presenter.createReview(
                orderId ?: "",
                Review(requireView().findViewById<EditText>(R.id.etComment).text.toString(), rating = rating)
            )
            requireView().findViewById<TextView>(R.id.labelError).hide()
        }

        requireView().findViewById<View>(R.id.layoutError).apply {
            // Repeat only swaps the error panel back to the form and sends nothing; the user must
            // tap submit again.
            findViewById<Button>(R.id.btnRepeat).setOnClickListener {
                requireView().findViewById<View>(R.id.layoutError)?.apply { hide() }
                requireView().findViewById<ConstraintLayout>(R.id.layout)?.apply { show() }
            }
        }
        // A process-wide AppCompat switch that lets vector drawables load from resources. It is
        // not limited to this fragment.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Called here because InitRatingBar looks up the stars through requireView(), which needs
        // the view to exist.
        InitRatingBar()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Every navigation in this fragment goes through presenter.router, which is set from the
        // base fragment's router here.
        presenter.router = router
        // Null when there is no parent fragment or it does not implement ErrorListener; onResume
        // then skips its call.
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's disposables when the fragment is destroyed, not when only its
        // view is destroyed.
        presenter.disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRefresh() = Unit

    override fun onResume() {
        super.onResume()
        // Runs on every resume and always passes false together with this screen's title.
        errorListener?.setSubmitEnabled(false, getString(R.string.title_create_review))
    }

    override fun onAction(screen: FragmentScreen) = Unit

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onSignUp() {
        // replaceScreen swaps out the current screen instead of adding a new one on top.
        presenter.router?.replaceScreen(FragmentScreen(fragmentCreator = ProfileAuthWithStateScreen(true)))
    }

    /**
     * Only the params "review.rating" and "review.comment" are shown; null or other params are
     * skipped. Both cases write to the same label, so the last match wins. For example, a rating
     * error followed by a comment error leaves the comment's text showing.
     */
    override fun showErrors(list: List<ErrorResponse.ValidationError>) {
        list.forEach {error ->
            error.param?.let {param->
                when (param) {
                    "review.rating" -> {
                        requireView().findViewById<TextView>(R.id.labelError).show()
                    requireView().findViewById<TextView>(R.id.labelError).text = error.error
                    }
                    "review.comment" -> {
                        requireView().findViewById<TextView>(R.id.labelError).show()
                        requireView().findViewById<TextView>(R.id.labelError).text = error.error
                    }
                }
            }
        }
    }

    override fun showDialog(dataError: DataError) {
        // The lambda passed to showError closes this screen through the router.
        showError(dataError, this){
            presenter.router?.exit()
        }
    }

    override fun showFinishReview() {
        // Nothing here hides the form, so the thanks text appears alongside it.
        requireView().findViewById<TextView>(R.id.tvThanksForReview)?.show()
    }

    /**
     * When isError is true, the form is hidden and the error panel shows the message.
     * setTextWithTimer also receives the panel's repeat button. When isError is false, the form
     * comes back and the panel is hidden.
     */
    override fun setError(isError: Boolean, message: String?, timer: String?) {
        if(isError){
            requireView().findViewById<ConstraintLayout>(R.id.layout)?.apply { hide() }
            requireView().findViewById<View>(R.id.layoutError)?.apply {
                show()
                findViewById<TextView>(R.id.tvMessage).setTextWithTimer(message,timer,findViewById<Button>(R.id.btnRepeat))
            }
        }else{
            requireView().findViewById<ConstraintLayout>(R.id.layout)?.apply { show() }
            requireView().findViewById<View>(R.id.layoutError)?.apply { hide() }
        }
    }

    override fun onGetCode() {

    }

    /**
     * Each of the five stars gets a listener. Tapping star n sets stars 1 to n to the active
     * drawable and the rest to the inactive one, then sets rating to n. For example, tapping the
     * third star makes stars one to three active and four and five inactive, and sets rating to 3.
     * Drawables are resolved through context; if context is null, setImageDrawable receives null.
     */
    private fun InitRatingBar(){
        requireView().findViewById<ImageView>(R.id.ivStarOne).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.ivStarOne).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_active_rating)
            })
            requireView().findViewById<ImageView>(R.id.ivStarTwo).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_rating)
            })
            requireView().findViewById<ImageView>(R.id.ivStarThree).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_rating)
            })
            requireView().findViewById<ImageView>(R.id.ivStarFour).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_rating)
            })
            requireView().findViewById<ImageView>(R.id.ivStarFive).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_rating)
            })
            // Tapping the first star always resets the rating to the minimum of 1, even after a
            // higher pick.
            rating = 1
        }

        requireView().findViewById<ImageView>(R.id.ivStarTwo).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.ivStarOne).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_active_rating)
            })
            requireView().findViewById<ImageView>(R.id.ivStarTwo).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_active_rating)
            })
            requireView().findViewById<ImageView>(R.id.ivStarThree).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_rating)
            })
            requireView().findViewById<ImageView>(R.id.ivStarFour).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_rating)
            })
            requireView().findViewById<ImageView>(R.id.ivStarFive).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_rating)
            })
            rating = 2
        }

        requireView().findViewById<ImageView>(R.id.ivStarThree).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.ivStarOne).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_active_rating)
            })
            requireView().findViewById<ImageView>(R.id.ivStarTwo).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_active_rating)
            })
            requireView().findViewById<ImageView>(R.id.ivStarThree).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_active_rating)
            })
            requireView().findViewById<ImageView>(R.id.ivStarFour).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_rating)
            })
            requireView().findViewById<ImageView>(R.id.ivStarFive).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_rating)
            })
            rating = 3
        }

        requireView().findViewById<ImageView>(R.id.ivStarFour).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.ivStarOne).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_active_rating)
            })
            requireView().findViewById<ImageView>(R.id.ivStarTwo).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_active_rating)
            })
            requireView().findViewById<ImageView>(R.id.ivStarThree).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_active_rating)
            })
            requireView().findViewById<ImageView>(R.id.ivStarFour).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_active_rating)
            })
            requireView().findViewById<ImageView>(R.id.ivStarFive).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_rating)
            })
            rating = 4
        }

        requireView().findViewById<ImageView>(R.id.ivStarFive).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.ivStarOne).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_active_rating)
            })
            requireView().findViewById<ImageView>(R.id.ivStarTwo).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_active_rating)
            })
            requireView().findViewById<ImageView>(R.id.ivStarThree).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_active_rating)
            })
            requireView().findViewById<ImageView>(R.id.ivStarFour).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_active_rating)
            })
            requireView().findViewById<ImageView>(R.id.ivStarFive).setImageDrawable(context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_star_active_rating)
            })
            // Only the fifth star gives the maximum rating, and it makes all five stars active.
            rating = 5
        }
    }

    companion object {
        /**
         * The argument key that onActivityCreated reads the order id from.
         */
        private const val ORDER_ID = "order_id"
    }
}

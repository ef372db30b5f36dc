/*
 * Shows the card screen to a user who is not signed in, with a button that opens the profile
 * sign-in screen and a terms link that opens the card terms screen. Dagger injects the presenter
 * when the fragment is constructed. Moxy then takes that same instance, and onAttach hands it the
 * router that both clicks depend on.
 */
package ru.pelvonor.farmakopeika.ui.main.card.need_auth

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.common.view.setSubmitEnabled as showSubmitButton
import app.navigation.BaseFragment
import app.navigation2.CardNeedAuthScreen
import app.navigation2.CardTermsScreen
import app.navigation2.ProfileAuthWithStateScreen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import moxy.MvpView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.presentation.main.card.need_auth.CardNeedAuthPresenter
import javax.inject.Inject

class CardNeedAuthFragment : BaseFragment(), MvpView {
    @Inject
    @InjectPresenter
    lateinit var presenter: CardNeedAuthPresenter

    override val layoutRes = R.layout.fragment_card_auth

    override val screenName: String = FragmentScreen(fragmentCreator = CardNeedAuthScreen.instance).screenKey

    init {
        App.instance.appComponent.inject(this)
    }

    /**
     * Moxy calls this instead of building its own presenter, so the instance Dagger injected in
     * init is the one bound to this view.
     */
    @ProvidePresenter
    fun provideCardNeedAuthPresenter(): CardNeedAuthPresenter {
        return presenter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The click handlers navigate through presenter.router with a safe call, so until this
        // runs a tap does nothing.
        presenter.router = router
        // Null when the parent fragment is not an ErrorListener, in which case onResume skips the
        // parent update.
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared, not disposed: the container stays usable for a recreated view.
        presenter.disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Passes false and this screen's title to the parent on every resume, so coming back from
        // the sign-in or terms screen applies them again.
        errorListener?.showSubmitButton(false, getString(R.string.title_card))
    }

    override fun onBackPressed() = false

    fun onShow() {}

    fun onHide() {}

    override fun onRefresh() {}

    override fun onGetCode() {}

    override fun onAction(screen: FragmentScreen) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.btnAuthInCard).setOnClickListener {
            presenter.router?.navigateTo(FragmentScreen(fragmentCreator = ProfileAuthWithStateScreen(true)))
        }
        requireView().findViewById<TextView>(R.id.tvTermsOfUse).setOnClickListener {
            presenter.router?.navigateTo(FragmentScreen(fragmentCreator = CardTermsScreen.INSTANCE))
        }
    }
}

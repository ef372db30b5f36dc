/*
 * A screen built from fragment_notation_keys whose only active behaviour is driving the parent's
 * submit state. On attach it keeps the parent fragment as errorListener when the parent implements
 * ErrorListener. On every resume it asks that listener to disable submit and show the
 * notation-keys title. Moxy injects its presenter, and its other dependencies come from the app
 * component at construction.
 */
package ru.pelvonor.farmakopeika.ui.main.valvinix

import android.content.Context
import app.common.view.setSubmitEnabled
import app.navigation.BaseFragment
import moxy.MvpView
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.presentation.main.valvinix.select_pharmacy.NotationKeysPresenter
import com.github.terrakok.cicerone.androidx.FragmentScreen

class NotationKeysFragment : BaseFragment(), MvpView {
    @InjectPresenter
    lateinit var presenter: NotationKeysPresenter
    init {
        App.instance.appComponent.inject(this)
    }

    override val layoutRes: Int get() = R.layout.fragment_notation_keys
    override val screenName: String get() = FragmentScreen(null) { NotationKeysFragment() }.screenKey

    fun onBack() {
    }

    override fun onRefresh() {
    }

    override fun onAction(screen: FragmentScreen) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        errorListener = parentFragment as? ErrorListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        errorListener?.setSubmitEnabled(
            false,
            getString(R.string.title_notation_keys)
        )
    }

    override fun onGetCode() {

    }


}

/*
 * Shows the screen used when there is no card, with buttons to add a card, get one or read the
 * terms of use, each backed by a ButtonClickListener with its own index. The presenter is created
 * in the init block and handed to Moxy by the binder. It gets the router in onAttach, and the
 * listeners navigate with that router. Its disposables are cleared in onDestroy. On resume, a
 * parent that implements BaseFragment.ErrorListener gets setSubmitEnabled with false and the card
 * title.
 */
package ru.pelvonor.farmakopeika.ui.main.card.absent

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import app.common.view.setSubmitEnabled
import app.navigation2.CardAbsentScreen
import app.navigation.BaseFragment

import moxy.MvpView
import moxy.presenter.InjectPresenter

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.presentation.main.card.absent.CardAbsentPresenter

import com.github.terrakok.cicerone.androidx.FragmentScreen

class CardAbsentFragment : BaseFragment(), MvpView {

    override val layoutRes: Int get() = R.layout.fragment_card_absents

    override val screenName: String get() = FragmentScreen(null, fragmentCreator = CardAbsentScreen.instance).screenKey

    @InjectPresenter
    lateinit var presenter: CardAbsentPresenter

    init {
        App.instance.appComponent.navigationModule
        presenter = CardAbsentPresenter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs before onViewCreated wires the buttons, so their navigateTo calls find the
        // router; the parent is kept as error listener only if it implements the interface.
        presenter.router = router
        this.errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.disposables.clear()
    }

    override fun onRefresh() {

    }

    override fun onGetCode() {

    }

    override fun onAction(screen: FragmentScreen) {

    }

    override fun onSignUp() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if(errorListener != null) {
            errorListener?.setSubmitEnabled(false, getString(R.string.title_card))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Indices 0, 1 and 2 map to the add-card, agreement and terms screens in
        // ButtonClickListener.
        requireView().findViewById<Button>(R.id.btnAddCard).setOnClickListener(ButtonClickListener(0, this))
        requireView().findViewById<Button>(R.id.btnGetCard).setOnClickListener(ButtonClickListener(1, this))
        requireView().findViewById<TextView>(R.id.tvTermsOfUse).setOnClickListener(ButtonClickListener(2, this))
    }
}

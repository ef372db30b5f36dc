/*
 * Shows one city passed in through the fragment arguments and lets the user confirm it or go to
 * another city. Arguments are copied into public fields in onActivityCreated. The two buttons get
 * CityCheckClickListener instances that read those fields back and call either the presenter or
 * its router. The router is handed to the presenter in onAttach, before the buttons are wired, and
 * the presenter's disposables are cleared in onDestroy.
 */
package ru.pelvonor.farmakopeika.ui.main.pharmacies.city

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.navigation2.PharmaciesCityCheckScreen
import app.navigation.BaseFragment
import app.common.view.setSubmitEnabled
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import moxy.MvpView
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.City
import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.presentation.main.pharmacies.city.PharmaciesCityCheckPresenter
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Фрагмент выбора города
 */
class PharmaciesCityCheckFragment : BaseFragment(), MvpView {

    /**
     * Модель города
     */
    var city: City? = null

    /**
     * Признак открытия окна из карточки товара
     */
    var fromGoodPharm: Boolean? = null

    /**
     * Признак открытия из окна выбора аптек
     */
    var fromSelectPharm: Boolean? = null

    /**
     * Товар
     */
    var good: Good? = null

    /**
     * Set through the presenter binder class in this package. As a lateinit property, reading it
     * before binding throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: PharmaciesCityCheckPresenter

    val layoutId = R.layout.fragment_city_check
    /**
     * This key is built from PharmaciesCityCheckScreen.INSTANCE and returned as screenName.
     */
    val screenKey: String = FragmentScreen(fragmentCreator = PharmaciesCityCheckScreen.INSTANCE).screenKey

    /**
     * Нижнее меню
     */
    var bottomNavigation: AHBottomNavigation? = null

    /**
     * Признак окрытия окна из адреса доставки
     */
    var fromDeliveryAddress: Boolean? = false

    /**
     * Injection runs in the constructor, so injected members exist before any lifecycle callback.
     */
    init {
        App.instance.appComponent.inject(this)
    }

    /**
     * The parent fragment becomes the error listener only if it implements
     * BaseFragment.ErrorListener. Otherwise errorListener is null and onResume skips the title
     * update.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // инжект роутера в презентер
        presenter.router = getRouter()
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    /**
     * Each argument is read with get and a nullable cast, so a missing key leaves its field null.
     * In that case fromDeliveryAddress loses its false default, and the click listener substitutes
     * false again.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Stays null when the activity layout has no bottomBar view, and onResume then has nothing
        // to hide.
        bottomNavigation = requireActivity().findViewById(R.id.bottomBar) as AHBottomNavigation?

        // сохраняем модель
        city = arguments?.get("city") as City?
        fromGoodPharm = arguments?.get("fromGoodPharm") as Boolean?
        fromSelectPharm = arguments?.get("fromSelectPharm") as Boolean?
        fromDeliveryAddress = arguments?.get("fromDeliveryAddress") as Boolean?
        good = arguments?.get("good") as Good?

        // установка названия города
        requireView().findViewById<TextView>(R.id.tvCityName).text = city?.name

        // слушатель нажатия на выбор города
        requireView().findViewById<Button>(R.id.btnEnter)
            .setOnClickListener(CityCheckClickListener(0, this))

        // слушатель нажатия на изменение города
        requireView().findViewById<Button>(R.id.btnBack)
            .setOnClickListener(CityCheckClickListener(1, this))
    }

    /**
     * On every resume, the parent is told to disable submit with an empty title, and the bottom
     * menu is hidden if it is showing.
     */
    override fun onResume() {
        super.onResume()

        // установка заголовка
        if (errorListener != null) errorListener!!.setSubmitEnabled(false, "")
        if (bottomNavigation != null && bottomNavigation!!.visibility == View.VISIBLE) {
            bottomNavigation!!.visibility = View.GONE
        }
    }

    /**
     * Clearing the presenter's disposables here ends its subscriptions together with the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()

        // очистка подписок
        presenter.disposables.clear()
    }

    /**
     * These BaseFragment callbacks have no work on this screen.
     */
    override fun onRefresh() {}

    override val layoutRes: Int get() = layoutId

    override val screenName: String get() = screenKey

    override fun onSignUp() {}

    override fun onGetCode() {}

    override fun onAction(screen: FragmentScreen) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Lists cities for pharmacy search, with a search box handled by CitySearchListener and list taps
 * handled by CityListListener. The presenter loads cities on every resume and on retry, and drives
 * the view through the CitiesView callbacks. setLoading and setError switch between the progress,
 * list and error blocks, and showCities feeds the CityAdapter. showDialog shows an error whose
 * callback exits the screen. Back presses clear the search first, and they leave the screen only
 * when resetToCities returns true and the search text is empty.
 */
package ru.pelvonor.farmakopeika.ui.main.pharmacies.city

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation2.PharmaciesCityListScreen
import app.pharmacies.rx.view.CitiesView
import app.navigation.BaseFragment
import app.city.picker.CityAdapter
import app.ui.main.pharmacies.city.listeners.CityListListener
import app.ui.main.pharmacies.city.listeners.CitySearchListener
import app.common.view.hide
import app.common.view.setSubmitEnabled
import app.common.view.setTextWithTimer
import app.common.view.show
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.domain.models.Location
import ru.pelvonor.farmakopeika.presentation.main.pharmacies.city.PharmaciesCityListPresenter
import ru.pelvonor.farmakopeika.ui.common.view.CustomSearchView
import ru.pelvonor.farmakopeika.ui.common.view.DottedProgress
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Фрагмент списка городов
 */
class PharmaciesCityListFragment : BaseFragment(), CitiesView {

    /**
     * Set through the presenter binder class in this package. It must be set before onAttach gives
     * it the router.
     */
    @InjectPresenter
    lateinit var presenter: PharmaciesCityListPresenter

    /**
     * Состояние окна (отображено с основного окна)
     */
    var isMain = false

    /**
     * Товар
     */
    private var good = Good()

    /**
     * Признак открытия окна из карточки товара
     */
    var fromGoodPharm = false

    val layoutId = R.layout.fragment_city_list
    /**
     * This key is built from PharmaciesCityListScreen.INSTANCE and returned as screenName.
     */
    val screenKey: String = FragmentScreen(fragmentCreator = PharmaciesCityListScreen.INSTANCE).screenKey

    /**
     * Адаптер окна списка городов
     */
    lateinit var cityListAdapter: CityAdapter

    /**
     * Нижнее меню
     */
    var bottomNavigation: AHBottomNavigation? = null

    /**
     * Injection runs in the constructor, before onAttach.
     */
    init {
        App.instance.appComponent.inject(this)
    }

    /**
     * The router goes to the presenter here so that the presenter and the exit in showDialog can
     * navigate. errorListener stays null unless the parent fragment implements
     * BaseFragment.ErrorListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // инжект роутера в презентер
        presenter.router = getRouter()
        errorListener = parentFragment as? BaseFragment.ErrorListener
    }

    /**
     * getBoolean already yields false for a missing key, so the elvis fallback only covers a null
     * arguments bundle.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // сохраняем состояние
        isMain = arguments?.getBoolean("isMain") ?: false
        // сохраняем признак окрытия окна из карточки товара
        fromGoodPharm = arguments?.getBoolean("fromGoodPharm") ?: false
        // чтение товара из аргументов
        if (arguments?.getParcelable<Good>("good") != null) {
        }

        // The lookup result is kept so that onResume and onBackPressed hide and show the same
        // menu. It is null when the activity has no bottomBar view.
        bottomNavigation = requireActivity().findViewById(R.id.bottomBar) as AHBottomNavigation?
        if (bottomNavigation != null) {
            // убираем нижнее меню
            bottomNavigation?.hide()
        }


        // инициализация адаптера
        cityListAdapter = CityAdapter(arrayListOf())
        // The adapter starts empty and is filled only through showCities. The list listener
        // receives this fragment.
        cityListAdapter.listener = CityListListener(this)

        // установка адапетра в список городов
        requireView().findViewById<RecyclerView>(R.id.rvCity).apply {
            layoutManager = LinearLayoutManager(context)
            // установка адаптера
            adapter = cityListAdapter
        }

        // настройка поиска
        requireView().findViewById<CustomSearchView>(R.id.searchView).apply {
            // The search box starts unfocused, and its hint is the localized prompt for a city
            // name.
            clearFocus()
            setHint(getString(R.string.hint_enter_name_city))
            setOnQueryTextListener(CitySearchListener(this@PharmaciesCityListFragment))
        }

        // слушатель нажатия на кнопку повторить
        requireView().findViewById<View>(R.id.layoutError).findViewById<Button>(R.id.btnRepeat)
            .setOnClickListener { onRefresh() }
    }

    /**
     * Runs after onActivityCreated, so bottomNavigation and the adapter already exist. Cities are
     * requested again on every return to this screen, not only the first time.
     */
    override fun onResume() {
        super.onResume()

        // убираем нижнее меню
        bottomNavigation?.hide()

        // установка заголовка
        if (errorListener != null) errorListener!!.setSubmitEnabled(
            false, getString(
                R.string.title_select_city
            )
        )

        // загрузка списка городов
        presenter.loadCities()
    }

    /**
     * The retry button of the error layout also calls this.
     */
    override fun onRefresh() {
        // загрузка списка городов
        presenter.loadCities()
    }

    /**
     * The loaded list goes to the adapter through setLocations.
     */
    override fun showCities(cities: List<Location>) {
        // установка данных в список городов
        cityListAdapter.setLocations(cities)
    }

    override fun onDestroy() {
        super.onDestroy()

        // очистка подписок
        presenter.disposables.clear()
    }

    /**
     * The adapter is detached from the RecyclerView while the fragment's view is being torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // очистка списка
        requireView().findViewById<RecyclerView>(R.id.rvCity).apply {
            // сброс адаптера
            adapter = null
        }
    }

    override val layoutRes: Int get() = layoutId

    override val screenName: String get() = screenKey

    override fun onSignUp() {}

    override fun onGetCode() {}

    override fun onAction(screen: FragmentScreen) {}

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * On error, the message, the timer and the retry button are all passed to setTextWithTimer. On
     * recovery, the list is shown and the error block hidden, while tvNotFound is left as it was.
     */
    override fun setError(isError: Boolean, message: String?, timer: String?) {

        if (isError) {
            requireView().findViewById<TextView>(R.id.tvNotFound).hide()
            requireView().findViewById<RecyclerView>(R.id.rvCity).hide()
            requireView().findViewById<View>(R.id.layoutError).show()
            requireView().findViewById<View>(R.id.layoutError)
                .findViewById<TextView>(R.id.tvMessage)
                .setTextWithTimer(
                    message,
                    timer,
                    requireView().findViewById<View>(R.id.layoutError)
                        .findViewById<Button>(R.id.btnRepeat)
                )
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvCity).show()
            requireView().findViewById<View>(R.id.layoutError).hide()
        }
    }

    /**
     * The callback given to showError exits through the router, so it closes this screen.
     */
    override fun showDialog(dataError: DataError) {

        showError(dataError, this) {
            presenter.router?.exit()
        }
    }

    /**
     * Loading replaces the list and the not-found text with the progress dots. Finishing shows the
     * list again but leaves tvNotFound hidden.
     */
    override fun setLoading(isLoading: Boolean) {

        if (isLoading) {
            requireView().findViewById<TextView>(R.id.tvNotFound).hide()
            requireView().findViewById<RecyclerView>(R.id.rvCity).hide()
            requireView().findViewById<DottedProgress>(R.id.progressBar).show()
        } else {
            requireView().findViewById<DottedProgress>(R.id.progressBar).hide()
            requireView().findViewById<RecyclerView>(R.id.rvCity).show()
        }
    }

    /**
     * Обработчик нажатия на кнопку Back
     *
     * @return если true, нажатие обработано
     */
    override fun onBackPressed(): Boolean {


        val searchView = requireView().findViewById<CustomSearchView>(R.id.searchView)

        // resetToCities() is the left operand of &&, so it runs on every back press, before the
        // search text is checked. Example: with text in the search box, the first press restores
        // the title and clears the text. A later press exits only if resetToCities() then returns
        // true.
        if (cityListAdapter.resetToCities() && searchView.getText().isEmpty()) {
            // показываем нижнее меню
            if (bottomNavigation != null) bottomNavigation?.show()

            // выход из окна
            getRouter()?.exit()
        } else {
            // сброс к списку городов
            if (errorListener != null) errorListener!!.setSubmitEnabled(
                false, getString(
                    R.string.title_select_city
                )
            )
            // сброс поисковой строки
            searchView.setText("")

        }

        // Both branches return true, so every back press is reported as handled by this fragment.
        return true
    }
}

package ru.pelvonor.farmakopeika.presentation.main.search.filter

import moxy.MvpPresenter
import moxy.MvpView

/**
 * Presenter of the goods filter screen. The screen keeps its switch states itself, so the
 * presenter has no work of its own.
 */
class FilterPresenter : MvpPresenter<MvpView>()

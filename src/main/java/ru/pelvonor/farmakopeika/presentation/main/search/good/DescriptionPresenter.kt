package ru.pelvonor.farmakopeika.presentation.main.search.good

import moxy.MvpPresenter
import moxy.MvpView

/**
 * Presenter of the product description screen. The screen reads everything from its arguments,
 * so the presenter has no work of its own.
 */
class DescriptionPresenter : MvpPresenter<MvpView>()

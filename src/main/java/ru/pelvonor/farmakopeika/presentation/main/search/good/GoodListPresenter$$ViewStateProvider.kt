/*
 * Supplies Moxy's view state for GoodListPresenter by returning a new GoodListViewState on each
 * call.
 */
package ru.pelvonor.farmakopeika.presentation.main.search.good

import app.goods.list.GoodListViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GoodListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = GoodListViewState()
}

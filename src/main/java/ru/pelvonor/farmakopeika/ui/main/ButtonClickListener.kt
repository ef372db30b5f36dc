/*
 * Turns a button id fixed at construction into a main-screen action: 0 switches the grandparent
 * MainFlowFragment to bottom tab 1 and opens the barcode reader there, 1 and 2 push the news and
 * sale lists through the presenter's router, 3 to 6 all call onRefresh, and other ids do nothing.
 */
package ru.pelvonor.farmakopeika.ui.main

import android.view.View
import app.navigation2.BarcodeReaderFromMainScreen
import app.navigation2.NewsScreen
import app.navigation2.SaleListScreen
import com.github.terrakok.cicerone.androidx.FragmentScreen

class ButtonClickListener(private val id: Int, private var fragment: MainFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        when(id){
            0 -> {
                val mainFlowFragment = fragment.parentFragment?.parentFragment as? MainFlowFragment
                mainFlowFragment?.selectBottomTab(1, false)
                mainFlowFragment?.forwardToChildRouter(FragmentScreen(null, fragmentCreator = BarcodeReaderFromMainScreen.instance))
            }
            1 -> fragment.presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = NewsScreen.instance))
            2 -> fragment.presenter.router?.navigateTo(FragmentScreen(null, fragmentCreator = SaleListScreen.instance))
            3, 4, 5 , 6 -> fragment.onRefresh()
        }
    }
}

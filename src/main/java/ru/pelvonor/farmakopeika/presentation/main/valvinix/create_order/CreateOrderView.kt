/*
 * Adds two navigation commands to SeldeNexView; under OneExecutionStateStrategy Moxy delivers each
 * one once and does not replay it when a view attaches again.
 */
package ru.pelvonor.farmakopeika.presentation.main.valvinix.create_order

import app.seldenex.SeldeNexView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The pickup order screen: the presenter's SeldeNexView plus the screen's own navigation.
 */
interface CreateOrderView : SeldeNexView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goBack()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun goToProfile()
}

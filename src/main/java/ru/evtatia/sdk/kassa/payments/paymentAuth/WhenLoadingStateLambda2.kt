/*
 * Passes the builder's state to businessLogic.showState, so the state shown is whatever the
 * builder holds when invoked.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import ru.evtatia.sdk.march.Out

class WhenLoadingStateLambda2(private val logic: WhenLoading3Handler, private val builder: Out.Builder) {
    suspend operator fun invoke() =
        with(builder) { logic.businessLogic.showState(state) }
}

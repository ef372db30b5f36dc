// Stands in for the payment SDK's entry point (ru.evtatia.sdk.kassa.payments), which can't be had
// here: the intents the app starts for card tokenization and 3-D Secure confirmation. Both open
// the checkout screen (CheckoutActivity), which answers unpaid unless a test set a token.
package ru.evtatia.sdk.kassa.payments

import android.content.Context
import android.content.Intent
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.UiParameters

object Checkout {
    const val ACTION_TOKENIZE = "ru.evtatia.sdk.kassa.payments.action.TOKENIZE"
    const val ACTION_CONFIRM = "ru.evtatia.sdk.kassa.payments.action.CONFIRM"

    fun createTokenizeIntent(
        context: Context,
        paymentParameters: PaymentParameters,
        testParameters: TestParameters = TestParameters(),
        uiParameters: UiParameters = UiParameters()
    ): Intent = Intent(context, CheckoutActivity::class.java).setAction(ACTION_TOKENIZE)
        .putExtra("shopId", paymentParameters.shopId)
        .putExtra("amount", paymentParameters.amount.value.toPlainString())
        .putExtra("currency", paymentParameters.amount.currency.currencyCode)
        .putExtra("title", paymentParameters.title)

    fun createConfirmationIntent(
        context: Context,
        confirmationUrl: String,
        paymentMethodType: PaymentMethodType
    ): Intent = Intent(context, CheckoutActivity::class.java).setAction(ACTION_CONFIRM)
        .putExtra("confirmationUrl", confirmationUrl)
        .putExtra("paymentMethodType", paymentMethodType.name)

    // The result the checkout screen hands back: a token only in a test's answer (paymentToken).
    fun createTokenizationResult(data: Intent): TokenizationResult = TokenizationResult(
        data.getStringExtra("paymentToken") ?: "",
        PaymentMethodType.BANK_CARD
    )
}

data class TokenizationResult(val paymentToken: String, val paymentMethodType: PaymentMethodType)

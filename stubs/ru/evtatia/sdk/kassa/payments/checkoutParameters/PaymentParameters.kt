// Stands in for the payment SDK's payment parameters (ru.evtatia.sdk.kassa.payments), which can't
// be had here: what the app hands to the tokenization screen.
package ru.evtatia.sdk.kassa.payments.checkoutParameters

data class PaymentParameters(
    val amount: Amount,
    val title: String,
    val subtitle: String,
    val clientApplicationKey: String,
    val shopId: String,
    val savePaymentMethod: SavePaymentMethod,
    val authCenterClientId: String? = null
)

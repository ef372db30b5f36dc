// Stands in for the payment SDK's checkout screen (ru.evtatia.sdk.kassa.payments), which can't be
// had here: the screen the tokenize and confirmation intents open. It has no payment form, so the
// user leaves it at once: it finishes unpaid, with no token (RESULT_CANCELED).
package ru.evtatia.sdk.kassa.payments

import android.app.Activity
import android.os.Bundle

class CheckoutActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}

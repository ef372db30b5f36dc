// Stands in for the payment SDK's checkout screen (ru.evtatia.sdk.kassa.payments), which can't be
// had here: the screen the tokenize and confirmation intents open. It has no payment form, so the
// user leaves it at once: it finishes unpaid, with no token (RESULT_CANCELED). Only a test's own
// call (testToken) makes the next tokenize answer with a token.
package ru.evtatia.sdk.kassa.payments

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class CheckoutActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val token = testToken
        if (token != null && intent.action == Checkout.ACTION_TOKENIZE) {
            testToken = null
            setResult(RESULT_OK, Intent().putExtra("paymentToken", token))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    companion object {
        /** The token a test hands the next tokenize screen to answer with; null: unpaid. */
        @JvmField
        var testToken: String? = null
    }
}

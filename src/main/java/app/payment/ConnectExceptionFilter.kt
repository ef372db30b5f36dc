/*
 * Tells whether an error is a ConnectException; retryOnError hands it to RetryPolicy.
 */
package app.payment

import io.reactivex.functions.Function
import java.net.ConnectException

object ConnectExceptionFilter : Function<Throwable, Boolean> {
    override fun apply(t: Throwable): Boolean {
        return t is ConnectException
    }

}

/*
 * Turns an error into an erroring Flowable, replacing a CompositeException with its first inner
 * exception so that later retry logic checks the underlying cause.
 */
package app.payment

import io.reactivex.Flowable
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

object RetryErrorMapper : Function<Throwable, Publisher<*>> {
    override fun apply(t: Throwable): Publisher<*> {
        return if (t is CompositeException) {
            Flowable.error<Any>(t.exceptions[0])
        } else {
            Flowable.error<Any>(t)
        }
    }
}

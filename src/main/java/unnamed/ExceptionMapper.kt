/*
 * Builds a new throwable around e through the reflected constructor, with kind choosing its shape:
 * (message, cause), (cause), (message) plus initCause, or () plus initCause. runCatching turns any
 * failure, including initCause refusing an already-set cause, into null. Other kinds throw.
 */
package unnamed

import java.lang.reflect.Constructor

class ExceptionMapper(val kind: Int, val constructor: Constructor<*>) : Function1<Throwable, Any?> {
    override fun invoke(e: Throwable): Any? {
        return when (kind) {
            0 -> runCatching<Throwable> { constructor.newInstance(e.message, e) as Throwable }.getOrNull()
            1 -> runCatching<Throwable> { constructor.newInstance(e) as Throwable }.getOrNull()
            2 -> runCatching<Throwable> { (constructor.newInstance(e.message) as Throwable).apply { initCause(e) } }.getOrNull()
            3 -> runCatching<Throwable> { (constructor.newInstance() as Throwable).apply { initCause(e) } }.getOrNull()
            else -> throw NullPointerException()
        }
    }
}

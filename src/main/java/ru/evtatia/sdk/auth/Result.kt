/*
 * Success or failure wrapper that chains further steps only after a success.
 */
package ru.evtatia.sdk.auth

import ru.evtatia.sdk.auth.model.Failure

internal sealed class Result<out T : Any> {
    data class Success<out T: Any>(val value: T) : Result<T>()
    data class Fail(val value: Failure) : Result<Nothing>()

    /**
     * On Fail the block is skipped and the same Failure is passed on.
     */
    inline fun <O : Any> ifSuccessful(block: (T) -> Result<O>) = when (this) {
        is Success -> block(value)
        is Fail -> Fail(value)
    }

    val isSuccessful get() = this is Success

    fun value() = when (this) {
        is Success -> value
        is Fail -> value
    }
}

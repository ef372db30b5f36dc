/*
 * Declares device profiling that yields a session id or a failure description, either blocking, by
 * callback, or for a caller-given session; Factory builds TmxProfilerImpl.
 */
package ru.evtatia.sdk.tmx

import android.content.Context

interface TmxProfiler {

    fun profile(): Result

    fun profile(listener: (Result) -> Unit)

    fun profile(sessionId: String)

    companion object Factory {

        fun create(context: Context): TmxProfiler {
            return TmxProfilerImpl(context)
        }
    }

    sealed class Result {

        data class Success(val sessionId: String): Result()

        data class Fail(val description: String): Result()
    }
}

/*
 * Wraps the TrustDefender TMXProfiling singleton: the constructor configures it, and each profile
 * call asks it to profile and maps the returned status to a Result. The blocking overload passes
 * the callback's result through a one-slot queue. The callback overload starts a new profiling
 * while the status is TMX_NotYet. The session overload only logs the outcome.
 */
package ru.evtatia.sdk.tmx

import android.content.Context
import android.util.Log
import com.threatmetrix.TrustDefender.TMXConfig
import com.threatmetrix.TrustDefender.TMXProfiling
import com.threatmetrix.TrustDefender.TMXProfilingConnections.TMXProfilingConnections
import com.threatmetrix.TrustDefender.TMXStatusCode
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

class TmxProfilerImpl(context: Context): TmxProfiler {

    /**
     * Configures the shared singleton on every construction, with the application context, a
     * 30-second profile timeout and location services off.
     */
    init {
        TMXProfiling.getInstance().init(
            TMXConfig()
                .setOrgId(PROD_ORG_ID)
                .setFPServer(PROD_FP_SERVER)
                .setContext(context.applicationContext)
                .setProfilingConnections(TMXProfilingConnections())
                .setProfileTimeout(30, TimeUnit.SECONDS)
                .setRegisterForLocationServices(false)
        )
    }

    override fun profile(): TmxProfiler.Result {
        // take waits with no timeout until the callback offers a result, so the caller's thread
        // stays blocked until profiling ends.
        val queue = ArrayBlockingQueue<TmxProfiler.Result>(1)
        profile { queue.offer(it) }
        return queue.take()
    }

    override fun profile(listener: (TmxProfiler.Result) -> Unit) {
        TMXProfiling.getInstance().profile { result ->
            val status = result?.status
            if (status == null) {
                val failMessage = if (result == null) {
                    "Result is null"
                } else {
                    "Result.status is null"
                }
                listener(TmxProfiler.Result.Fail(failMessage))
            } else {
                when (status) {
                    TMXStatusCode.TMX_OK -> listener(TmxProfiler.Result.Success(result.sessionID))
                    // profiling is not finished yet, try again
                    TMXStatusCode.TMX_NotYet -> profile(listener)
                    else -> listener(TmxProfiler.Result.Fail(status.toString()))
                }
            }
            // Runs after the listener, so each NotYet retry also logs its status.
            Log.d("TmxProfiler", "status: ${result?.status}")
        }
    }

    override fun profile(sessionId: String) {
        TMXProfiling.getInstance().profile(sessionId) { result ->
            val status = result?.status
            // With no status, the log names whether the whole result or only its status was null.
            val logMessage = status?.toString() ?: if (result == null) {
                "Result is null"
            } else {
                "Result.status is null"
            }
            Log.d("TmxProfiler", logMessage)
        }
    }

    private companion object {
        private const val PROD_ORG_ID: String = "YOUR_TMX_ORG_ID"
        private const val PROD_FP_SERVER: String = "s4.partner.example"
    }
}

/*
 * Runs a suspending block on this lifecycle once it is at least RESUMED, by handing it to
 * whenStateAtLeast.
 */
package app.lifecycle.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineScope

internal suspend inline fun Lifecycle.runWhenResumed(
    noinline block: suspend CoroutineScope.() -> Unit
) = whenStateAtLeast(Lifecycle.State.RESUMED, block = block)

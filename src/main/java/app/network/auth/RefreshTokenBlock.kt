package app.network.auth

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block AuthInterceptor runs under runBlocking: it fetches a new access token and stores it.
 */
class RefreshTokenBlock(
    private val interceptor: AuthInterceptor,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        interceptor.invalidateToken()
    }
}

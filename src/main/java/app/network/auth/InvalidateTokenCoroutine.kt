/*
 * Fetches a fresh access token in three suspending steps: an anonymous sign-in, a push token from
 * Firebase Messaging, then a service request that exchanges both along with the installation id.
 * Each intermediate token is written to globalPrefs first, and the request reads them back from
 * there, so a missing value is sent as an empty string. RefreshTokenBlock wraps this as a suspend
 * lambda so a blocking caller can run it.
 */
package app.network.auth

import app.payment.awaitInstallationId
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import retrofit2.await
import ru.pelvonor.farmakopeika.app.App

suspend fun AuthInterceptor.invalidateToken() {

    val id = awaitInstallationId()
    val firebaseToken = suspendCancellableCoroutine<String> { cont ->
        App.instance.auth.signInAnonymously()
            .addOnFailureListener(TokenFailureListener(this))
            .addOnCompleteListener(SignInCompleteListener(cont, this))
    }

    pref.globalPrefs.edit().putString("firebase_token", firebaseToken).apply()

    val pushToken = suspendCancellableCoroutine<String> { cont ->

        FirebaseMessaging.getInstance().token
            .addOnFailureListener(SignInFailureListener(this))
            .addOnCompleteListener(TokenCompleteListener<Any>(cont, this))
    }
    pref.globalPrefs.edit().putString("firebase_push_token", pushToken).apply()

    val token = service.getAccessToken(
        2,
        id,
        pref.globalPrefs.getString("firebase_token", null) ?: "",
        pref.globalPrefs.getString("firebase_push_token", null)?: "",
        "2.12.4"
    ).await().token

    // commit writes synchronously, so the new token is persisted before the function returns.
    pref.globalPrefs.edit().putString("token", token).commit()
    pref.isAuthorized = false
}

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

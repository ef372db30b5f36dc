package ru.evtatia.sdk.signInApi

/**
 * SDK for sign in via qr
 */
object SignInSdk {

    /**
     * Create Sign in via qr API
     * @return handler of Sign in via qr API
     */
    fun createSignInApi(config: SignInSdkConfig): SignInApi {
        // Logging is set up only for debug configs, before the client is built.
        if (config.isDebug) {
            Platform.initLogger()
        }

        val httpClient = HttpClientFactory.createHttpClient(config)
        return SignInApiImpl(httpClient)
    }
}

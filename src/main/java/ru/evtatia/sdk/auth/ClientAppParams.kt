/*
 * Holds the client id and an optional secret that defaults to null.
 */
package ru.evtatia.sdk.auth

data class ClientAppParams(
    val clientId: String,
    val clientSecret: String? = null
)

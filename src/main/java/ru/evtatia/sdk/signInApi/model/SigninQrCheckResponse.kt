/*
 * Serializable QR sign-in check reply; ipAddress is required, geolocation and application default
 * null.
 */
package ru.evtatia.sdk.signInApi.model

import kotlinx.serialization.Serializable

@Serializable
data class SigninQrCheckResponse(
    val geolocation: String? = null,
    val ipAddress: String,
    val application: String? = null
)

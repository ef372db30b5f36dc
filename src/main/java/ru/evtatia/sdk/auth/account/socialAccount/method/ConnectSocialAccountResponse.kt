/*
 * Sealed base for the connect-social-account reply variants.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.socialAccount.deserializer.ConnectSocialAccountResponseDeserializer

/**
 * Gson cannot instantiate the sealed base, so parsing goes through this deserializer.
 */
@JsonAdapter(ConnectSocialAccountResponseDeserializer::class)
internal sealed class ConnectSocialAccountResponse

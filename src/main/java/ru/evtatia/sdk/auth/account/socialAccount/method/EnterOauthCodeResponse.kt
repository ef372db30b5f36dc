/*
 * Sealed base for the enter-OAuth-code reply variants.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.socialAccount.deserializer.EnterOauthCodeResponseDeserializer

/**
 * Gson cannot instantiate the sealed base, so parsing goes through this deserializer.
 */
@JsonAdapter(EnterOauthCodeResponseDeserializer::class)
internal sealed class EnterOauthCodeResponse

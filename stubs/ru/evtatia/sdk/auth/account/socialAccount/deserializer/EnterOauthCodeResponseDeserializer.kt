// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.account.socialAccount.deserializer.EnterOauthCodeResponseDeserializer (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.account.socialAccount.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.socialAccount.method.EnterOauthCodeResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.EnterOauthCodeErrorResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.EnterOauthCodeSuccessResponse

// Reads the reply as the error type when it has an "error" key, as the success type otherwise.
internal class EnterOauthCodeResponseDeserializer : JsonDeserializer<EnterOauthCodeResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): EnterOauthCodeResponse =
        context.deserialize(json, if (json.asJsonObject.has("error")) EnterOauthCodeErrorResponse::class.java else EnterOauthCodeSuccessResponse::class.java)
}

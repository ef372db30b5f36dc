// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.account.socialAccount.deserializer.ConnectSocialAccountResponseDeserializer (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.account.socialAccount.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountErrorResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountSuccessResponse

// Reads the reply as the error type when it has an "error" key, as the success type otherwise.
internal class ConnectSocialAccountResponseDeserializer : JsonDeserializer<ConnectSocialAccountResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ConnectSocialAccountResponse =
        context.deserialize(json, if (json.asJsonObject.has("error")) ConnectSocialAccountErrorResponse::class.java else ConnectSocialAccountSuccessResponse::class.java)
}

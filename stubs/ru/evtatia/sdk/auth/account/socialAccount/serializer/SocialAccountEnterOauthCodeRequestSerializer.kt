// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.account.socialAccount.serializer.SocialAccountEnterOauthCodeRequestSerializer (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.account.socialAccount.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountEnterOauthCodeRequest

// Writes the request with the fields of its concrete class.
internal class SocialAccountEnterOauthCodeRequestSerializer : JsonSerializer<SocialAccountEnterOauthCodeRequest> {
    override fun serialize(src: SocialAccountEnterOauthCodeRequest, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        context.serialize(src, src.javaClass)
}

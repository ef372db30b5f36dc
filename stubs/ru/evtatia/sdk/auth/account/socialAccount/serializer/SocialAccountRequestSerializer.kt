// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.account.socialAccount.serializer.SocialAccountRequestSerializer (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.account.socialAccount.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountRequest

// Writes the request with the fields of its concrete class.
internal class SocialAccountRequestSerializer : JsonSerializer<SocialAccountRequest> {
    override fun serialize(src: SocialAccountRequest, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        context.serialize(src, src.javaClass)
}

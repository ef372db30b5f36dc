// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.deserializer.OffsetDateTimeDeserializer (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import org.threeten.bp.OffsetDateTime

class OffsetDateTimeDeserializer : JsonDeserializer<OffsetDateTime> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): OffsetDateTime =
        OffsetDateTime.parse(json.asString)
}

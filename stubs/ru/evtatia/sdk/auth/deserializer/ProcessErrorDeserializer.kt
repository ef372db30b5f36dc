// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.deserializer.ProcessErrorDeserializer (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.model.ProcessError

// The error bodies are not read: parsing one fails, so the caller gets a failure, never a success.
class ProcessErrorDeserializer : JsonDeserializer<ProcessError> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ProcessError =
        throw JsonParseException("not available")
}

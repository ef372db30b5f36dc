/*
 * Builds every migration response as the success class, with no check of the reply's content.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSuccessResponse

/**
 * Always deserializes the response as a success response.
 */
class MigrationResponseDeserializer : JsonDeserializer<MigrationResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationResponse {
        // Even a reply holding an "error" key is read into the success class here.
        return context.deserialize(json, MigrationSuccessResponse::class.java)
    }
}

/*
 * Mirrors the email serializer for phone requests: InputType picks the raw or suggestion subclass,
 * and the Gson context serializes the cast object.
 */
package ru.evtatia.sdk.auth.migration.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneRawRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneSuggestionRequest
import ru.evtatia.sdk.auth.migration.model.InputType
import java.lang.reflect.Type

internal class MigrationSetPhoneRequestSerializer : JsonSerializer<MigrationSetPhoneRequest> {
    override fun serialize(
        src: MigrationSetPhoneRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement =
        when(src.type) {
            // typeOfSrc is ignored, and only src.type decides the branch. Giving a raw request the
            // SUGGESTION tag throws ClassCastException.
            InputType.RAW -> context.serialize(src as MigrationSetPhoneRawRequest)
            InputType.SUGGESTION -> context.serialize(src as MigrationSetPhoneSuggestionRequest)
        }
}

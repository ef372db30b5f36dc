/*
 * Writes a MigrationSetEmailRequest as JSON by choosing the raw or suggestion subclass from its
 * InputType and letting the Gson context serialize the object as that class.
 */
package ru.evtatia.sdk.auth.migration.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailRawRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailSuggestionRequest
import ru.evtatia.sdk.auth.migration.model.InputType
import java.lang.reflect.Type

internal class MigrationSetEmailRequestSerializer: JsonSerializer<MigrationSetEmailRequest> {
    override fun serialize(
        src: MigrationSetEmailRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement =
        when(src.type) {
            // The when has no else branch, so adding an InputType value fails to compile until a
            // branch is added here. A tag that does not match the object's class throws on the
            // cast.
            InputType.RAW -> context.serialize(src as MigrationSetEmailRawRequest)
            InputType.SUGGESTION -> context.serialize(src as MigrationSetEmailSuggestionRequest)
        }
}

/*
 * Turns a MigrationRequest into JSON by reading its type tag, casting it to the matching concrete
 * class and passing it back to the Gson context, so the output carries that subclass's fields.
 */
package ru.evtatia.sdk.auth.migration.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.evtatia.sdk.auth.migration.method.MigrationEnrollmentRequest
import ru.evtatia.sdk.auth.migration.method.MigrationLoginRequest
import ru.evtatia.sdk.auth.migration.method.MigrationRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSoffRequest
import java.lang.reflect.Type

internal class MigrationRequestSerializer : JsonSerializer<MigrationRequest> {
    override fun serialize(
        src: MigrationRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement = when(src.type) {
        // If the tag disagrees with the object's real class, the cast throws ClassCastException;
        // typeOfSrc is never read.
        MigrationRequest.Type.LOGIN -> context.serialize(src as MigrationLoginRequest)
        MigrationRequest.Type.ENROLLMENT -> context.serialize(src as MigrationEnrollmentRequest)
        MigrationRequest.Type.SOFT -> context.serialize(src as MigrationSoffRequest)
    }
}

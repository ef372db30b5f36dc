/*
 * Reads a confirm-email reply as either its error class or its success class, keyed only on
 * whether the top-level object has an "error" member, and lets the Gson context do the field
 * mapping.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailSuccessResponse

/**
 * Determines what type of response was received by check error field.
 */

@Suppress("DuplicatedCode")
class MigrationConfirmEmailResponseDeserializer : JsonDeserializer<MigrationConfirmEmailResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationConfirmEmailResponse {
        return with(json.asJsonObject) {
            // Only the key's presence is checked, not its value: {"error": false} still leads to
            // the error class, while an empty object {} leads to the success class.
            context.deserialize(
                json,
                if (has("error"))
                    MigrationConfirmEmailErrorResponse::class.java
                else
                    MigrationConfirmEmailSuccessResponse::class.java
            )
        }
    }
}

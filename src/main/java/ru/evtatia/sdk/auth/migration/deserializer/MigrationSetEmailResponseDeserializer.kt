/*
 * Reads a set-email reply into the error class when its JSON object has an "error" key and into
 * the success class otherwise, with the Gson context doing the actual field mapping.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailSuccessResponse

/**
 * Determines what type of response was received by check error field.
 */

@Suppress("DuplicatedCode")
class MigrationSetEmailResponseDeserializer : JsonDeserializer<MigrationSetEmailResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationSetEmailResponse {
        // with() makes has() a call on the JSON object, while json inside the block still names
        // the original parameter that is handed on below.
        return with(json.asJsonObject) {
            context.deserialize(
                json,
                if (has("error"))
                    MigrationSetEmailErrorResponse::class.java
                else
                    MigrationSetEmailSuccessResponse::class.java
            )
        }
    }
}

/*
 * Picks the error or success class for a set-password reply from the presence of an "error" key on
 * its JSON object, then lets the Gson context build that class from the full reply.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationSetPasswordErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetPasswordResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetPasswordSuccessResponse

/**
 * Determines what type of response was received by check error field.
 */

@Suppress("DuplicatedCode")
class MigrationSetPasswordResponseDeserializer : JsonDeserializer<MigrationSetPasswordResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationSetPasswordResponse {
        return with(json.asJsonObject) {
            // The context runs whatever adapter this Gson instance holds for the chosen class, so
            // the selected class decides how the fields are read.
            context.deserialize(
                json,
                if (has("error"))
                    MigrationSetPasswordErrorResponse::class.java
                else
                    MigrationSetPasswordSuccessResponse::class.java
            )
        }
    }
}

/*
 * Decides how a resend-email reply is read. A JSON object holding an "error" key becomes the error
 * class and any other object becomes the success class, and the Gson context then builds that
 * class from the full element.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailResendResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailResendSuccessResponse

/**
 * Determines what type of response was received by check error field.
 */

@Suppress("DuplicatedCode")
class MigrationConfirmEmailResendResponseDeserializer : JsonDeserializer<MigrationConfirmEmailResendResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationConfirmEmailResendResponse {
        // asJsonObject throws for arrays or primitives, so only object replies get past this
        // point.
        return with(json.asJsonObject) {
            context.deserialize(
                json,
                if (has("error"))
                    MigrationConfirmEmailResendErrorResponse::class.java
                else
                    MigrationConfirmEmailResendSuccessResponse::class.java
            )
        }
    }
}

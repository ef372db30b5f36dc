/*
 * Chooses between the error and success classes of a confirm-phone reply by whether its JSON
 * object has an "error" key, then has the Gson context deserialize the whole reply into that
 * class.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneSuccessResponse

/**
 * Determines what type of response was received by check error field.
 */

@Suppress("DuplicatedCode")
class MigrationConfrimPhoneResponseDeserializer : JsonDeserializer<MigrationConfirmPhoneResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationConfirmPhoneResponse {
        return with(json.asJsonObject) {
            // The branch yields a Class, so one context.deserialize call serves both outcomes. For
            // example, {"error": 5} gives the error class and {"code": 1} gives the success class.
            context.deserialize(
                json,
                if (has("error"))
                    MigrationConfirmPhoneErrorResponse::class.java
                else
                    MigrationConfirmPhoneSuccessResponse::class.java
            )
        }
    }
}

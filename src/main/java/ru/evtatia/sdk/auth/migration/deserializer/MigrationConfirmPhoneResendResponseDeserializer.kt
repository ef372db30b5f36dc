/*
 * Splits resend-phone replies into error and success classes by testing the top-level JSON object
 * for an "error" key, then has the Gson context build the chosen class from the same element.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneResendSuccessResponse

/**
 * Determines what type of response was received by check error field.
 */

@Suppress("DuplicatedCode")
class MigrationConfirmPhoneResendResponseDeserializer : JsonDeserializer<MigrationConfirmPhoneResendResponse> {

    /**
     * Gson calls this for the common response type, and the returned value is the concrete
     * subclass picked below, so callers receive an error or success instance through that common
     * type.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationConfirmPhoneResendResponse {
        return with(json.asJsonObject) {
            context.deserialize(
                json,
                if (has("error"))
                    MigrationConfirmPhoneResendErrorResponse::class.java
                else
                    MigrationConfirmPhoneResendSuccessResponse::class.java
            )
        }
    }
}

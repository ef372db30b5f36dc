/*
 * Sorts a set-phone reply into its error or success class by whether the top-level JSON object
 * contains an "error" key, then deserializes the same element into that class through the Gson
 * context.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneSuccessResponse

/**
 * Determines what type of response was received by check error field.
 */

@Suppress("DuplicatedCode")
class MigrationSetPhoneResponseDeserializer : JsonDeserializer<MigrationSetPhoneResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationSetPhoneResponse {
        // A reply that has the key only at a nested level, such as {"data": {"error": 1}}, goes to
        // the success class, because only top-level keys are tested.
        return with(json.asJsonObject) {
            context.deserialize(
                json,
                if (has("error"))
                    MigrationSetPhoneErrorResponse::class.java
                else
                    MigrationSetPhoneSuccessResponse::class.java
            )
        }
    }
}

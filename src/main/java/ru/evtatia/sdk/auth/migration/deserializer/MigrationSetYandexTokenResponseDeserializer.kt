/*
 * Turns this token reply into the error class when its JSON object has an "error" key and into the
 * success class otherwise, and hands the field mapping to the Gson context.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationSetYandexTokenErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetYandexTokenResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetYandexTokenSuccessResponse

/**
 * Determines what type of response was received by check error field.
 */

@Suppress("DuplicatedCode")
class MigrationSetYandexTokenResponseDeserializer : JsonDeserializer<MigrationSetYandexTokenResponse> {

    /**
     * The check runs afresh on each call and keeps no state, so one instance can serve every parse
     * of this response type.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationSetYandexTokenResponse {
        return with(json.asJsonObject) {
            context.deserialize(
                json,
                if (has("error"))
                    MigrationSetYandexTokenErrorResponse::class.java
                else
                    MigrationSetYandexTokenSuccessResponse::class.java
            )
        }
    }
}

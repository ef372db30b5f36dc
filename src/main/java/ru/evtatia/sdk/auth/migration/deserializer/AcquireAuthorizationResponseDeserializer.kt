/*
 * Maps a JSON reply onto one of two concrete result classes, choosing the error class when the
 * object has an "error" key and the success class otherwise, and lets the Gson context fill
 * whichever class is picked.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationAcquireAuthorizationErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationAcquireAuthorizationResponse
import ru.evtatia.sdk.auth.migration.method.MigrationAcquireAuthorizationSuccessResponse

/**
 * Determines what type of response was received by check error field.
 */

@Suppress("DuplicatedCode")
class AcquireAuthorizationResponseDeserializer : JsonDeserializer<MigrationAcquireAuthorizationResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationAcquireAuthorizationResponse {
        return with(json.asJsonObject) {
            // The whole top-level element is passed on, so either class reads its fields from the
            // same object. has() checks only that the key exists, so {"error": null} still selects
            // the error class.
            context.deserialize(
                json,
                if (has("error"))
                    MigrationAcquireAuthorizationErrorResponse::class.java
                else
                    MigrationAcquireAuthorizationSuccessResponse::class.java
            )
        }
    }
}

/*
 * Reads a migration-process object by first decoding its "step" field into the Step enum and then
 * deserializing the whole object into the model class tied to that step. Nine enum values each map
 * to their own class. A step that decodes to nothing ends in UpdateRequiredException instead of a
 * returned value. The step only drives the choice, and the chosen class is built from the full
 * element, step included.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.migration.model.MigrationProcess
import ru.evtatia.sdk.auth.migration.model.MigrationProcessAcquireAuthorization
import ru.evtatia.sdk.auth.migration.model.MigrationProcessConfirmEmail
import ru.evtatia.sdk.auth.migration.model.MigrationProcessConfirmPhone
import ru.evtatia.sdk.auth.migration.model.MigrationProcessFailure
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSetEmail
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSetPassword
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSetPhone
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSetYandexToken
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSuccess
import ru.evtatia.sdk.auth.migration.model.Step

/**
 * Determines what type of migration step was received by check step field.
 */
class MigrationProcessDeserializer : JsonDeserializer<MigrationProcess> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationProcess {
        // The reply must be a JSON object, because anything else throws in asJsonObject before any
        // step is read.
        val step = json.asJsonObject["step"]
        // An unknown or missing step falls through to else
        return when (context.deserialize<Step?>(step, Step::class.java)) {
            // Each branch passes the full json rather than the step element, so the target class
            // sees every field of the reply.
            Step.SET_PHONE -> context.deserialize(json, MigrationProcessSetPhone::class.java)
            Step.CONFIRM_PHONE -> context.deserialize(json, MigrationProcessConfirmPhone::class.java)
            Step.SET_PASSWORD -> context.deserialize(json, MigrationProcessSetPassword::class.java)
            Step.SET_EMAIL -> context.deserialize(json, MigrationProcessSetEmail::class.java)
            Step.CONFIRM_EMAIL -> context.deserialize(json, MigrationProcessConfirmEmail::class.java)
            Step.SET_YANDEX_TOKEN -> context.deserialize(json, MigrationProcessSetYandexToken::class.java)
            Step.ACQUIRE_AUTHORIZATION -> context.deserialize(json, MigrationProcessAcquireAuthorization::class.java)
            Step.MIGRATION_FAILURE -> context.deserialize(json, MigrationProcessFailure::class.java)
            // A Step value added later without its own branch here would be caught by the else
            // branch and throw UpdateRequiredException.
            Step.MIGRATION_SUCCESS -> context.deserialize(json, MigrationProcessSuccess::class.java)
            else -> throw UpdateRequiredException()
        }
    }
}

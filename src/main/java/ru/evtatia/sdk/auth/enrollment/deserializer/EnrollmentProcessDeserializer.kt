/*
 * Turns an enrollment process object into the EnrollmentProcess subtype that matches its "step"
 * field, giving callers a typed state for the current enrollment stage. The step value is first
 * decoded through Gson as a Step, and the whole object is then decoded again as the chosen class.
 * Any step that yields no Step constant stops decoding with UpdateRequiredException.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessAcquireAuthorization
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessConfirmEmail
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessConfirmPhone
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessFailure
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSetEmail
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSetPassword
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSetPhone
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSuccess
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSuggestAccount
import ru.evtatia.sdk.auth.enrollment.model.Step

/**
 * Silences Detekt's ComplexMethod rule, which the many-branch when below would otherwise trigger.
 */
@Suppress("Detekt.ComplexMethod")
internal class EnrollmentProcessDeserializer :
    JsonDeserializer<EnrollmentProcess> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentProcess {

        // an unknown or missing step means the client is too old for this server response
        val clazz = when (context.deserialize<Step?>(json.asJsonObject.get("step"), Step::class.java)) {
            // The three early returns decode exactly as the shared return at the end would, so
            // both forms produce the same object.
            Step.SET_PHONE -> return context.deserialize(json, EnrollmentProcessSetPhone::class.java)
            Step.CONFIRM_PHONE -> EnrollmentProcessConfirmPhone::class.java
            Step.SET_PASSWORD -> return context.deserialize(json, EnrollmentProcessSetPassword::class.java)
            Step.SUGGEST_ACCOUNT -> EnrollmentProcessSuggestAccount::class.java
            Step.SET_EMAIL -> return context.deserialize(json, EnrollmentProcessSetEmail::class.java)
            Step.CONFIRM_EMAIL -> EnrollmentProcessConfirmEmail::class.java
            Step.ACQUIRE_AUTHORIZATION -> EnrollmentProcessAcquireAuthorization::class.java
            Step.ENROLLMENT_FAILURE -> EnrollmentProcessFailure::class.java
            Step.ENROLLMENT_SUCCESS -> EnrollmentProcessSuccess::class.java
            else -> throw UpdateRequiredException()
        }

        // Re-decodes the full JSON, step field included, as the concrete subtype, so that
        // subtype's own fields are filled from the same object.
        return context.deserialize(json, clazz)
    }
}

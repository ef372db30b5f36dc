/*
 * Reads a JSON object that describes the current stage of an email change and returns the matching
 * ChangeEmailProcess subtype. It decodes the step field first through the Gson context. That value
 * then picks the concrete class, which reads the whole object.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.account.emailChange.model.Step
import ru.evtatia.sdk.auth.account.model.ChangeEmailConfirmEmail
import ru.evtatia.sdk.auth.account.model.ChangeEmailConfirmPhone
import ru.evtatia.sdk.auth.account.model.ChangeEmailEnterPassword
import ru.evtatia.sdk.auth.account.model.ChangeEmailFailure
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess
import ru.evtatia.sdk.auth.account.model.ChangeEmailSetEmail
import ru.evtatia.sdk.auth.account.model.ChangeEmailSuccess
import java.lang.reflect.Type

internal class ChangeEmailProcessDeserializer : JsonDeserializer<ChangeEmailProcess> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ChangeEmailProcess {
        // Gson throws IllegalStateException here when the payload is not a JSON object, for
        // example an array or a bare string.
        val jsonObject = json.asJsonObject

        val stepElement = jsonObject.get("step")
        // A missing step field yields null, and so does a name Gson cannot match to a Step
        // constant; both end in UpdateRequiredException below.
        val step = context.deserialize<Step>(stepElement, Step::class.java)

        return when (step) {
            // The subtype gets the full object, step field included, and Gson reads its other
            // fields by that class's normal rules.
            Step.ENTER_PASSWORD -> context.deserialize(json, ChangeEmailEnterPassword::class.java)
            Step.CONFIRM_PHONE -> context.deserialize(json, ChangeEmailConfirmPhone::class.java)
            Step.CONFIRM_EMAIL -> context.deserialize(json, ChangeEmailConfirmEmail::class.java)
            Step.SET_EMAIL -> context.deserialize(json, ChangeEmailSetEmail::class.java)
            Step.SUCCESS -> context.deserialize(json, ChangeEmailSuccess::class.java)
            Step.FAILURE -> context.deserialize(json, ChangeEmailFailure::class.java)
            else -> throw UpdateRequiredException()
        }
    }
}

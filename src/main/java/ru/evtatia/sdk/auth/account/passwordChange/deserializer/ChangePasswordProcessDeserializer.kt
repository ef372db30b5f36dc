/*
 * Turns a password-change process JSON object into the concrete class for its current step. It
 * first reads the "step" field as a Step value, then deserializes the whole object again as the
 * subtype that matches that step.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.account.model.ChangePasswordConfirmEmail
import ru.evtatia.sdk.auth.account.model.ChangePasswordConfirmPhone
import ru.evtatia.sdk.auth.account.model.ChangePasswordEnterPassword
import ru.evtatia.sdk.auth.account.model.ChangePasswordFailure
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess
import ru.evtatia.sdk.auth.account.model.ChangePasswordSetPassword
import ru.evtatia.sdk.auth.account.model.ChangePasswordSuccess
import ru.evtatia.sdk.auth.account.passwordChange.model.Step
import java.lang.reflect.Type

class ChangePasswordProcessDeserializer : JsonDeserializer<ChangePasswordProcess> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ChangePasswordProcess {
        // asJsonObject throws if the payload is not a JSON object. A missing "step" key does not
        // fail here; it yields null.
        val stepField = json.asJsonObject["step"]
        // Gson maps both an absent field and an enum name it does not know to null, so a step
        // value added on the server also ends up as null here instead of throwing.
        val step = context.deserialize<Step>(stepField, Step::class.java)

        // Each branch reads the same object again as a concrete class, so those classes must not
        // be routed back to this deserializer or the call would recurse. A null step falls to else
        // and raises UpdateRequiredException.
        return when(step){
            Step.ENTER_PASSWORD -> context.deserialize<ChangePasswordEnterPassword>(json, ChangePasswordEnterPassword::class.java)
            Step.CONFIRM_PHONE -> context.deserialize<ChangePasswordConfirmPhone>(json, ChangePasswordConfirmPhone::class.java)
            Step.CONFIRM_EMAIL -> context.deserialize<ChangePasswordConfirmEmail>(json, ChangePasswordConfirmEmail::class.java)
            Step.SET_PASSWORD -> context.deserialize<ChangePasswordSetPassword>(json, ChangePasswordSetPassword::class.java)
            Step.SUCCESS -> context.deserialize<ChangePasswordSuccess>(json, ChangePasswordSuccess::class.java)
            Step.FAILURE -> context.deserialize<ChangePasswordFailure>(json, ChangePasswordFailure::class.java)
            else -> throw UpdateRequiredException()
        }
    }
}

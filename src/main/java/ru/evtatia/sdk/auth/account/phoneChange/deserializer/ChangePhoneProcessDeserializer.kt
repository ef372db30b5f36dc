/*
 * Turns a phone-change process JSON object into a concrete ChangePhoneProcess in two passes. It
 * first reads the "step" field as a Step, then deserializes the whole object again as the class
 * tied to that step. The success responses in this package hold the object this produces.
 */
package ru.evtatia.sdk.auth.account.phoneChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.account.model.ChangePhoneConfirmPhone
import ru.evtatia.sdk.auth.account.model.ChangePhoneFailure
import ru.evtatia.sdk.auth.account.model.ChangePhoneProcess
import ru.evtatia.sdk.auth.account.model.ChangePhoneSetPhone
import ru.evtatia.sdk.auth.account.model.ChangePhoneSuccess
import ru.evtatia.sdk.auth.account.phoneChange.model.Step

class ChangePhoneProcessDeserializer : JsonDeserializer<ChangePhoneProcess> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ChangePhoneProcess {
        val stepProcess = json.asJsonObject["step"]
        // The step alone picks the subtype: for example, a "step" that maps to CONFIRM_PHONE
        // yields a ChangePhoneConfirmPhone built from the same json. Any other result, null
        // included, reaches the else branch and throws UpdateRequiredException, so no object is
        // returned for it.
        return when (stepProcess.let { context.deserialize<Step>(it, Step::class.java) }) {
            Step.CONFIRM_PHONE -> {
                context.deserialize(json, ChangePhoneConfirmPhone::class.java)
            }
            Step.SET_PHONE -> {
                context.deserialize(json, ChangePhoneSetPhone::class.java)
            }
            Step.SUCCESS -> {
                context.deserialize(json, ChangePhoneSuccess::class.java)
            }
            Step.FAILURE -> {
                context.deserialize(json, ChangePhoneFailure::class.java)
            }
            else -> throw UpdateRequiredException()
        }
    }
}

/*
 * Turns a login process JSON into the LoginProcess subtype for its current step. The "step" field
 * is first read as a Step enum, and then the whole object is bound to the matching class through
 * the Gson context. Any step this code does not map raises UpdateRequiredException instead of
 * producing an object.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.login.model.LoginProcess
import ru.evtatia.sdk.auth.login.model.LoginProcessAcquireAuthorization
import ru.evtatia.sdk.auth.login.model.LoginProcessChooseAccount
import ru.evtatia.sdk.auth.login.model.LoginProcessConfirmEmail
import ru.evtatia.sdk.auth.login.model.LoginProcessConfirmPhone
import ru.evtatia.sdk.auth.login.model.LoginProcessEnterIdentifier
import ru.evtatia.sdk.auth.login.model.LoginProcessEnterOauthCode
import ru.evtatia.sdk.auth.login.model.LoginProcessEnterPassword
import ru.evtatia.sdk.auth.login.model.LoginProcessFailure
import ru.evtatia.sdk.auth.login.model.LoginProcessSuccess
import ru.evtatia.sdk.auth.login.model.Step

import java.lang.reflect.Type

class LoginProcessDeserializer : JsonDeserializer<LoginProcess> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LoginProcess {
        // A missing "step", or a name Gson cannot map to a Step constant, comes back null here and
        // falls to the else branch.
        return when (context.deserialize<Step>(json.asJsonObject.get("step"), Step::class.java)) {
            // Each branch passes the full object, not just the step, so the subtype reads its own
            // fields from the same JSON.
            Step.ENTER_IDENTIFIER -> context.deserialize(json, LoginProcessEnterIdentifier::class.java)
            Step.CONFIRM_PHONE -> context.deserialize(json, LoginProcessConfirmPhone::class.java)
            Step.CONFIRM_EMAIL -> context.deserialize(json, LoginProcessConfirmEmail::class.java)
            Step.CHOOSE_ACCOUNT -> context.deserialize(json, LoginProcessChooseAccount::class.java)
            Step.ENTER_PASSWORD -> context.deserialize(json, LoginProcessEnterPassword::class.java)
            Step.ACQUIRE_AUTHORIZATION -> context.deserialize(json, LoginProcessAcquireAuthorization::class.java)
            Step.LOGIN_FAILURE -> context.deserialize(json, LoginProcessFailure::class.java)
            Step.LOGIN_SUCCESS -> context.deserialize(json, LoginProcessSuccess::class.java)
            Step.ENTER_OAUTH_CODE -> context.deserialize(json, LoginProcessEnterOauthCode::class.java)
            else -> throw UpdateRequiredException()
        }
    }
}

/*
 * Maps the PasswordChangeConfirmPhoneResend reply onto its error or success class depending on
 * whether the JSON object carries an "error" member. Gson then reads the object into the class
 * chosen.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneResendSuccessResponse
import java.lang.reflect.Type

internal class ConfirmPhoneResendResponseDeserializer : JsonDeserializer<PasswordChangeConfirmPhoneResendResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordChangeConfirmPhoneResendResponse {

        val jsonObject = json.asJsonObject
        // An explicit {"error": null} still counts as an error because only the member's presence
        // is tested. A reply with no "error" member, even {}, is read as the success class.
        val clazz =
            if (jsonObject.has("error"))
                PasswordChangeConfirmPhoneResendErrorResponse::class.java
            else
                PasswordChangeConfirmPhoneResendSuccessResponse::class.java
        // The concrete class is handed to Gson for deserialization. That class must not route back
        // to this deserializer, or the call would loop.
        return context.deserialize<PasswordChangeConfirmPhoneResendResponse>(json, clazz)
    }
}

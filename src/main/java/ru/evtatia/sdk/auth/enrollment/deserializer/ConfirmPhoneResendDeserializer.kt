/*
 * Splits a phone-resend reply into the error or success EnrollmentConfirmPhoneResendResponse
 * subtype by testing for an "error" key, then hands decoding of the unchanged JSON to Gson.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResendSuccessResponse

internal class ConfirmPhoneResendDeserializer :
    JsonDeserializer<EnrollmentConfirmPhoneResendResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentConfirmPhoneResendResponse {

        // An object without "error" always becomes the success type, even if it is empty; the
        // input must be a JSON object or asJsonObject throws.
        val clazz =
            if (json.asJsonObject.has("error"))
                EnrollmentConfirmPhoneResendErrorResponse::class.java
            else
                EnrollmentConfirmPhoneResendSuccessResponse::class.java


        return context.deserialize(json, clazz)
    }
}

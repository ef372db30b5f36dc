/*
 * Decodes the email-resend reply into EnrollmentConfirmEmailResendResponse by choosing its error
 * or success subtype from the presence of an "error" key, and leaves the actual field mapping to
 * Gson.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResendResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResendSuccessResponse

internal class ConfirmEmailResendDeserializer :
    JsonDeserializer<EnrollmentConfirmEmailResendResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentConfirmEmailResendResponse {

        // Example: {"error": {}} yields the error class and {} yields the success class; the value
        // under "error" is not inspected here.
        val clazz =
            if (json.asJsonObject.has("error"))
                EnrollmentConfirmEmailResendErrorResponse::class.java
            else
                EnrollmentConfirmEmailResendSuccessResponse::class.java


        return context.deserialize(json, clazz)
    }
}

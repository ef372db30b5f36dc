/*
 * Decodes a set-password reply as EnrollmentSetPasswordErrorResponse when it carries an "error"
 * key, and as the success subtype otherwise, leaving field mapping to Gson for the chosen class.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordSuccessResponse

internal class SetPasswordDeserializer :
    JsonDeserializer<EnrollmentSetPasswordResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentSetPasswordResponse {

        // Only presence is tested, so an "error" member with a JSON null value still picks the
        // error class.
        val clazz =
            if (json.asJsonObject.has("error"))
                EnrollmentSetPasswordErrorResponse::class.java
            else
                EnrollmentSetPasswordSuccessResponse::class.java


        return context.deserialize(json, clazz)
    }
}

/*
 * Maps a phone confirmation reply to the error or success EnrollmentConfirmPhoneResponse subtype,
 * depending on whether an "error" member exists, and has Gson populate the chosen class.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneSuccessResponse

internal class ConfirmPhoneDeserializer :
    JsonDeserializer<EnrollmentConfirmPhoneResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentConfirmPhoneResponse {

        val clazz =
            if (json.asJsonObject.has("error"))
                EnrollmentConfirmPhoneErrorResponse::class.java
            else
                EnrollmentConfirmPhoneSuccessResponse::class.java


        // The concrete class is passed instead of typeOfT, so Gson maps the full, unchanged object
        // onto that subtype's own fields.
        return context.deserialize(json, clazz)
    }
}

/*
 * Chooses between the error and success EnrollmentSetEmailResponse subtypes by the presence of an
 * "error" key, and lets Gson decode the same object into that class.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailSuccessResponse

internal class SetEmailDeserializer :
    JsonDeserializer<EnrollmentSetEmailResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentSetEmailResponse {

        // Example: {"error": {}} gives EnrollmentSetEmailErrorResponse and {"x": 1} gives the
        // success type; anything that is not an object throws in asJsonObject.
        val clazz =
            if (json.asJsonObject.has("error"))
                EnrollmentSetEmailErrorResponse::class.java
            else
                EnrollmentSetEmailSuccessResponse::class.java


        return context.deserialize(json, clazz)
    }
}

/*
 * Picks the concrete EnrollmentConfirmEmailResponse subtype for a reply object by whether it has
 * an "error" key, then lets Gson fill that class from the same JSON.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailSuccessResponse

internal class ConfirmEmailDeserializer :
    JsonDeserializer<EnrollmentConfirmEmailResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentConfirmEmailResponse {

        // Only the presence of the key is checked, so "error": null still selects the error type;
        // JSON that is not an object throws in asJsonObject.
        val clazz =
            if (json.asJsonObject.has("error"))
                EnrollmentConfirmEmailErrorResponse::class.java
            else
                EnrollmentConfirmEmailSuccessResponse::class.java


        return context.deserialize(json, clazz)
    }
}

/*
 * Decodes an EnrollmentSuggestAccountContinueResponse into its error subtype when an "error" key
 * is present, and into its success subtype otherwise, with Gson filling the chosen class from the
 * unchanged JSON.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueSuccessResponse

internal class SuggestAccountContinueResponseDeserializer :
    JsonDeserializer<EnrollmentSuggestAccountContinueResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentSuggestAccountContinueResponse {

        // An empty object {} has no "error" key and so becomes the success type; a value that is
        // not a JSON object throws in asJsonObject.
        val clazz =
            if (json.asJsonObject.has("error"))
                EnrollmentSuggestAccountContinueErrorResponse::class.java
            else
                EnrollmentSuggestAccountContinueSuccessResponse::class.java


        return context.deserialize(json, clazz)
    }
}

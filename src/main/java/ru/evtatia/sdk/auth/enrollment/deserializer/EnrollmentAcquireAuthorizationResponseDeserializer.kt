/*
 * Resolves the authorization-acquisition reply to EnrollmentAcquireAuthorizationErrorResponse when
 * the object has an "error" key, and to the success subtype otherwise, with Gson decoding the
 * fields of whichever class is chosen.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcquireAuthorizationErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcquireAuthorizationResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcquireAuthorizationSuccessResponse

internal class EnrollmentAcquireAuthorizationResponseDeserializer :
    JsonDeserializer<EnrollmentAcquireAuthorizationResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentAcquireAuthorizationResponse {

        // The presence of the key alone decides, so "error": null or "error": {} still routes to
        // the error class.
        val clazz =
            if (json.asJsonObject.has("error"))
                EnrollmentAcquireAuthorizationErrorResponse::class.java
            else
                EnrollmentAcquireAuthorizationSuccessResponse::class.java


        // typeOfT is unused; the choice above alone determines the returned type.
        return context.deserialize(json, clazz)
    }
}

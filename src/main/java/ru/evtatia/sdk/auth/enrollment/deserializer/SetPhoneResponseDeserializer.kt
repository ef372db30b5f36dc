/*
 * Routes a set-phone reply to the error or success EnrollmentSetPhoneResponse subtype based on
 * whether an "error" key exists, then has Gson decode the whole object as that class.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneSuccessResponse

internal class SetPhoneResponseDeserializer :
    JsonDeserializer<EnrollmentSetPhoneResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentSetPhoneResponse {

        val clazz =
            if (json.asJsonObject.has("error"))
                EnrollmentSetPhoneErrorResponse::class.java
            else
                EnrollmentSetPhoneSuccessResponse::class.java


        // typeOfT is ignored; the concrete class chosen above alone decides which fields Gson
        // reads.
        return context.deserialize(json, clazz)
    }
}

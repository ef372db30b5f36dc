/*
 * Maps a set-phone response body to PhoneChangeSetPhoneErrorResponse when its object has an
 * "error" member, and to PhoneChangeSetPhoneSuccessResponse otherwise. It re-reads the same
 * element as that class through the context.
 */
package ru.evtatia.sdk.auth.account.phoneChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeSetPhoneErrorResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeSetPhoneResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeSetPhoneSuccessResponse

class SetPhoneResponseDeserializer : JsonDeserializer<PhoneChangeSetPhoneResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PhoneChangeSetPhoneResponse {
        // The key's presence decides; its value is not inspected, and a non-object body fails at
        // asJsonObject before any branch.
        val isError = json.asJsonObject.has("error")
        val type = if (isError) {
            PhoneChangeSetPhoneErrorResponse::class.java
        } else {
            PhoneChangeSetPhoneSuccessResponse::class.java
        }
        return context.deserialize(json, type)
    }
}

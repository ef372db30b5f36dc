/*
 * Gives UserOrderWithDeliveryRequest the same treatment as the plain order request: on output
 * every null property appears as an explicit JSON null even when the Gson instance omits nulls
 * elsewhere. FACTORY builds the wrapper around the next adapter in Gson's chain, and parsing is
 * left entirely to that delegate.
 */
package ru.pelvonor.farmakopeika.domain.adapters

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import ru.pelvonor.farmakopeika.domain.models.request.UserOrderWithDeliveryRequest

class UserOrderWithDeliveryRequestAdapter constructor(private val delegate: TypeAdapter<UserOrderWithDeliveryRequest>) :
    TypeAdapter<UserOrderWithDeliveryRequest>() {
    override fun write(out: JsonWriter, value: UserOrderWithDeliveryRequest) {
        // Turn the writer flag on while the delegate writes, then restore it
        val flatten = out.serializeNulls
        out.serializeNulls = true
        try {
            delegate.write(out, value)
        } finally {
            // Done in finally, so an exception from the delegate cannot leave the writer switched
            // on for sibling values.
            out.serializeNulls = flatten
        }
    }

    override fun read(input: JsonReader): UserOrderWithDeliveryRequest {
        return delegate.read(input)
    }

    companion object {
        @JvmField
        val FACTORY: TypeAdapterFactory = object : TypeAdapterFactory {
            override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
                val rawType: Class<in T> = type.rawType
                // Only an exact class match is handled; subclasses and other types get null, so
                // Gson goes on to its other factories.
                if (rawType != UserOrderWithDeliveryRequest::class.java) {
                    return null
                }
                val delegate: TypeAdapter<UserOrderWithDeliveryRequest> =
                    gson.getDelegateAdapter(this, type) as TypeAdapter<UserOrderWithDeliveryRequest>
                return UserOrderWithDeliveryRequestAdapter(delegate) as TypeAdapter<T>
            }
        }
    }
}

/*
 * Makes Gson write UserOrderRequest with its null fields kept as explicit JSON nulls, whatever the
 * Gson instance's own setting. FACTORY wraps the default adapter for that exact class: writes pass
 * through with the writer's null flag forced on, and reads go straight to the delegate.
 */
package ru.pelvonor.farmakopeika.domain.adapters

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import ru.pelvonor.farmakopeika.domain.models.request.UserOrderRequest

class UserOrderRequestAdapter(private val delegate: TypeAdapter<UserOrderRequest>) :
    TypeAdapter<UserOrderRequest>() {
    override fun write(out: JsonWriter, value: UserOrderRequest) {
        // Turn the writer flag on while the delegate writes, then restore it
        val flatten = out.serializeNulls
        out.serializeNulls = true
        try {
            delegate.write(out, value)
        } finally {
            // Restored in finally, so a throwing delegate still leaves the shared writer's setting
            // as it was for whatever is written after this object.
            out.serializeNulls = flatten
        }
    }

    override fun read(input: JsonReader): UserOrderRequest {
        return delegate.read(input)
    }

    companion object {
        @JvmField
        val FACTORY: TypeAdapterFactory = object : TypeAdapterFactory {
            override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
                val rawType: Class<in T> = type.rawType
                if (rawType != UserOrderRequest::class.java) {
                    return null
                }
                // getDelegateAdapter skips this factory, so it returns the default adapter instead
                // of this wrapper again.
                val delegate: TypeAdapter<UserOrderRequest> =
                    gson.getDelegateAdapter(this, type) as TypeAdapter<UserOrderRequest>
                return UserOrderRequestAdapter(delegate) as TypeAdapter<T>
            }
        }
    }
}

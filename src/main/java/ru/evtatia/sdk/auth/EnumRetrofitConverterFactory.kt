/*
 * Retrofit converter factory that writes enum parameters as their @SerializedName text, so request
 * strings match the names Gson uses in JSON.
 */
package ru.evtatia.sdk.auth

import com.google.gson.annotations.SerializedName
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class EnumRetrofitConverterFactory : Converter.Factory() {
    // Falls back to toString() when the constant has no @SerializedName
    private fun Enum<*>.getSerializedNameValue() = try {
        // getAnnotation returns null for a constant with no annotation, so reading value throws
        // and the catch takes over.
        javaClass.getField(name).getAnnotation(SerializedName::class.java).value
    } catch (ex: Exception) {
        toString()
    }

    override fun stringConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        // For an enum, Origin.CORPORATE_BANKING becomes "CorporateBanking". Returning null for
        // other types lets Retrofit try its next factory.
        return if (type is Class<*> && type.isEnum) {
            Converter<Enum<*>, String> { it.getSerializedNameValue() }
        } else {
            null
        }
    }
}

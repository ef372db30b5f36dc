package ru.pelvonor.farmakopeika.domain.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * A region with its cities; popular ones are listed apart.
 */
@Keep
data class Location(
    var name: String? = null,
    var cities: List<City>? = null,
    @SerializedName("popular_cities") var popularCities: List<City>? = null
)

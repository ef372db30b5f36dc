/*
 * Uses Gson's SerializedName to bind the JSON key call_centre to a nullable CallCenter property.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import com.google.gson.annotations.SerializedName
import ru.pelvonor.farmakopeika.domain.models.CallCenter

data class CallCenterResponse(
    @SerializedName("call_centre")
    var callCentre: CallCenter? = null,
)

/*
 * Groups a nullable list of CardTransaction entries with Links and Meta objects, each bound by
 * SerializedName to the JSON keys data, links and meta.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import com.google.gson.annotations.SerializedName
import ru.pelvonor.farmakopeika.domain.models.CardTransaction
import ru.pelvonor.farmakopeika.domain.models.Links
import ru.pelvonor.farmakopeika.domain.models.Meta

data class CardHistoryResponse(
    @SerializedName("data")
    val data: List<CardTransaction>?,
    @SerializedName("links")
    var links: Links? = null,
    @SerializedName("meta")
    var meta: Meta? = null,
)

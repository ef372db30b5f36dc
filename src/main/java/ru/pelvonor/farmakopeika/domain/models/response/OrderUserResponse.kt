/*
 * Maps a JSON page of order users: the data array plus the links and meta objects, each left null
 * when its key is absent.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import com.google.gson.annotations.SerializedName

import ru.pelvonor.farmakopeika.domain.models.Links
import ru.pelvonor.farmakopeika.domain.models.Meta
import ru.pelvonor.farmakopeika.domain.models.OrderUser

data class OrderUserResponse(
    @SerializedName("data") var data: List<OrderUser>? = null,
    var links: Links? = null,
    var meta: Meta? = null
)

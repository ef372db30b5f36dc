/*
 * Holds a page of goods with its links and meta. Gson fills each field by property name and leaves
 * it null if missing.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import androidx.annotation.Keep
import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.domain.models.Links
import ru.pelvonor.farmakopeika.domain.models.Meta

@Keep
class GoodsResponse {
    var data: List<Good>? = null
    var links: Links? = null
    var meta: Meta? = null
}

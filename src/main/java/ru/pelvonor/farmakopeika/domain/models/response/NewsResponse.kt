/*
 * Holds news under either the news or the data key, plus meta; any missing key leaves its field
 * null.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import androidx.annotation.Keep
import ru.pelvonor.farmakopeika.domain.models.Meta
import ru.pelvonor.farmakopeika.domain.models.News

@Keep
data class NewsResponse(
    var news: List<News>? = null,
    var data: List<News>? = null,
    var meta: Meta? = null


)

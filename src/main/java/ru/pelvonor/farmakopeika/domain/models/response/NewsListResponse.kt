/*
 * Wraps the news list under the data key, null when the key is absent.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import androidx.annotation.Keep
import ru.pelvonor.farmakopeika.domain.models.News

@Keep
data class NewsListResponse(
    var data: List<News>? = null
)

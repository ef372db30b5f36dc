/*
 * Holds help contacts; the JSON keys must match the property names callCentre and chatUrl exactly.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import androidx.annotation.Keep

@Keep
class HelpResponse {
    var callCentre: CallCenterResponse? = null
    var chatUrl: ChatResponse? = null
}

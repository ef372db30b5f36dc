package ru.pelvonor.farmakopeika.domain.models

import androidx.annotation.Keep

/**
 * Paging links of a list answer; nothing reads them.
 */
@Keep
class Links

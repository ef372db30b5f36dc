/*
 * Bundles purchase variants, whose entries may be null, with a required PurchaseVariantsMeta of
 * filters.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import ru.pelvonor.farmakopeika.domain.models.Variant

data class PurchaseVariantsResponse(
    val variants: List<Variant?>,
    val meta: PurchaseVariantsMeta
)

/*
 * Wraps a nullable list of Catalog entries under the name categories.
 */
package ru.pelvonor.farmakopeika.domain.models.response

import ru.pelvonor.farmakopeika.domain.models.Catalog

data class CatalogResponse(
    var categories: List<Catalog>? = null,
)

/*
 * Catalog tree built from a CatalogResponse. Parent back-links are added after parsing so that a
 * node can render its path. setCatalogsParentId wraps the top-level categories in a nameless root
 * and links each subtree, and getListNameCatalogs walks those links upward to build a breadcrumb.
 */
package ru.pelvonor.farmakopeika.domain.models

import ru.pelvonor.farmakopeika.domain.models.response.CatalogResponse

class Catalog {
    var id: Int? = null
    var name: String? = null
    var categories: List<Catalog>? = null
    var parent: Catalog? = null

    companion object {
        fun getListNameCatalogs(_catalog: Catalog): String {
            val catalogList: MutableList<Catalog> = ArrayList()
            val resultText: StringBuilder = StringBuilder().append("Каталог").append(" > ")
            var catalogLocal: Catalog = _catalog
            // The loop stops at the node whose parent is null, so the root is never added. For B
            // under A under the root, the result is "Каталог > A > B > ".
            while (catalogLocal.parent != null) {
                catalogList.add(catalogLocal)
                catalogLocal = catalogLocal.parent!!
            }
            for (i in catalogList.size - 1 downTo 0) {
                resultText.append(catalogList[i].name).append(" > ")
            }
            return resultText.toString()
        }

        private fun setChildrenParentId(
            catalogs: List<Catalog>,
            parent: Catalog
        ): List<Catalog> {
            catalogs.forEach { catalog ->
                catalog.parent = parent
                // Recursion goes depth-first, and each node becomes the parent of its own
                // children.
                catalog.categories?.let { if (it.isNotEmpty()) setChildrenParentId(it, catalog) }
            }
            return catalogs
        }

        fun setCatalogsParentId(catalogRemote: CatalogResponse?): Catalog {
            val categories: List<Catalog>? =
                catalogRemote?.categories
            // The root keeps a null id and name, so a null response yields a root with null
            // categories.
            val rootCatalog = Catalog()
            categories?.let {
                if (it.isNotEmpty()) {
                    it.forEach { catalog ->
                        catalog.parent = rootCatalog
                        catalog.categories?.let { list ->
                            if (list.isNotEmpty()) {
                                setChildrenParentId(list, catalog)
                            }
                        }
                    }
                }
            }
            rootCatalog.categories = categories
            return rootCatalog
        }
    }
}

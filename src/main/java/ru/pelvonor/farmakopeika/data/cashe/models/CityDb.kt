/*
 * Mutable city record holding an id, a name, a code and a parent id, with both ids defaulting to
 * zero.
 */
package ru.pelvonor.farmakopeika.data.cashe.models

class CityDb {
    @JvmField var id: Int = 0

    @JvmField var name: String? = null

    @JvmField var code: String? = null

    @JvmField var parentId: Int = 0
}

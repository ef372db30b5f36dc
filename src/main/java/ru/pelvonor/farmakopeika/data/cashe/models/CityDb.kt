package ru.pelvonor.farmakopeika.data.cashe.models

/**
 * A plain mutable holder. id and parentId stay 0 until set.
 */
class CityDb {
    var id: Int = 0

    var name: String? = null

    var code: String? = null

    var parentId: Int = 0
}

/*
 * Holds an optional name and phone; toString prints both inside braces.
 */
package ru.pelvonor.farmakopeika.domain.models.request

data class CallMeRequest(
    var name: String? = null,
    var phone: String? = null,
) {
    override fun toString(): String {
        return "{name:$name, phone:$phone}"
    }
}

/*
 * Holds what an error view shows: button labels, a message, timer text, optional flags, an error
 * message and a screen to open.
 */
package ru.pelvonor.farmakopeika.domain.models

import com.github.terrakok.cicerone.androidx.FragmentScreen

data class DataError(
    var listButton: MutableList<String>,
    var message: String?,
    val timer: String?,
    val update: Boolean? = false,
    val screen: FragmentScreen? = null,
    val cityNotFound: Boolean? = false,
    val errorMessage: String? = null
)

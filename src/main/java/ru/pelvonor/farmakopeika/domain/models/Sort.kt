/*
 * Sort option made of a title and a mutable direction flag, isUp.
 */
package ru.pelvonor.farmakopeika.domain.models

data class Sort(var title: String, var isUp: Boolean)

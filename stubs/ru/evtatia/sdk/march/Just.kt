// Stand-in for the SDK's ru.evtatia.sdk.march.just (outside code that can't be had): returns the state with no command and no effect.
package ru.evtatia.sdk.march

fun <STATE, ACTION, EFFECT> STATE.just(): Triple<STATE, Command<*, ACTION>?, EFFECT?> = Triple(this, null, null)

@JvmName("justState")
fun <STATE, ACTION, EFFECT> just(state: STATE): Triple<STATE, Command<*, ACTION>?, EFFECT?> = Triple(state, null, null)

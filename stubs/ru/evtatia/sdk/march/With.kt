// Stand-in for the SDK's ru.evtatia.sdk.march.with (outside code that can't be had): pairs a state with a command or an effect.
package ru.evtatia.sdk.march

infix fun <STATE, ACTION, EFFECT> STATE.with(effect: EFFECT): Triple<STATE, Command<*, ACTION>?, EFFECT?> = Triple(this, null, effect)

@JvmName("withEffect")
fun <STATE, ACTION, EFFECT> with(state: STATE, effect: EFFECT): Triple<STATE, Command<*, ACTION>?, EFFECT?> = Triple(state, null, effect)

fun <STATE, ACTION, EFFECT> with(state: STATE, command: Command<*, ACTION>): Triple<STATE, Command<*, ACTION>?, EFFECT?> = Triple(state, command, null)

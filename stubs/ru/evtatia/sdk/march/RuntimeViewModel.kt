// Stand-in for the SDK's ru.evtatia.sdk.march.RuntimeViewModel (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.march

import androidx.lifecycle.ViewModel

// Holds what it is given; runs no loop.
class RuntimeViewModel<STATE, ACTION, EFFECT>(
    val feature: String,
    val initialState: Triple<STATE, Command<*, ACTION>?, EFFECT?>,
    val businessLogic: (STATE, ACTION) -> Triple<STATE, Command<*, ACTION>?, EFFECT?>,
    val commandProcessor: suspend (Command<*, ACTION>) -> ACTION,
) : ViewModel()

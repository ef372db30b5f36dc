// Stand-in for the SDK's ru.evtatia.sdk.march.RuntimeViewModelFactory (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.march

// Holds what it is given; makes no view model.
class RuntimeViewModelFactory<STATE, ACTION, EFFECT>(
    val feature: String,
    val initialState: Triple<STATE, Command<*, ACTION>?, EFFECT?>,
    val businessLogic: (STATE, ACTION) -> Triple<STATE, Command<*, ACTION>?, EFFECT?>,
    val commandProcessor: suspend (Command<*, ACTION>) -> ACTION,
)

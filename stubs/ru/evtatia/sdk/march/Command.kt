// Stand-in for the SDK's ru.evtatia.sdk.march.Command (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.march

interface Command<RESULT, out ACTION> {
    val transform: (RESULT) -> ACTION
}

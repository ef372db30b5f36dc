// Stand-in for the SDK's ru.evtatia.sdk.march.Out (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.march

interface Out {
    class Builder(val state: Any?)

    companion object {
        // Gives back a builder holding the state; nothing is run.
        fun skip(state: Any?, source: Any?): Builder = Builder(state)
    }
}

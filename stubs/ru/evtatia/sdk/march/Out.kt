// Stand-in for the SDK's ru.evtatia.sdk.march.Out (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.march

interface Out {
    class Builder(val state: Any?)
}

// Stand-in for the SDK's ru.evtatia.sdk.march.input (outside code that can't be had).
package ru.evtatia.sdk.march

// Runs nothing: the block is not started.
fun input(builder: Out.Builder, block: Any?) {
}

// Stand-in for the SDK's ru.evtatia.sdk.march.RuntimeViewModelDependencies (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.march

class RuntimeViewModelDependencies(val source: Any?, val showState: Any?)

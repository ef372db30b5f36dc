// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.core.CoreApiRepositoryImpl (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.core

class CoreApiRepositoryImpl(val coreApi: CoreApi)

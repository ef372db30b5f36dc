// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.core.CoreApi (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.core

interface CoreApi

// Stand-in for the sign-in SDK's ru.evtatia.sdk.signInApi.error.PermissionErrorException (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.signInApi.error

class PermissionErrorException : Exception()

// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.crypt.ApiKeyProviderImpl (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.crypt

class ApiKeyProviderImpl(val isDebugMode: Boolean)

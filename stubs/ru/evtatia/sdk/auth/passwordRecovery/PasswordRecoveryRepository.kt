// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryRepository (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.passwordRecovery

internal interface PasswordRecoveryRepository

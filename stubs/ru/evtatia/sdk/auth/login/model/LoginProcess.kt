// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.login.model.LoginProcess (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.login.model

import ru.evtatia.sdk.auth.Process

sealed class LoginProcess : Process

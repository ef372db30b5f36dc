// Stand-in for the payment SDK's ru.evtatia.sdk.kassa.payments.userAuth.di.UserAuthModule (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.kassa.payments.userAuth.di

class UserAuthModule

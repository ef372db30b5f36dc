// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.migration.method.MigrationLoginRequest (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.migration.method

internal class MigrationLoginRequest : MigrationRequest(Type.LOGIN)

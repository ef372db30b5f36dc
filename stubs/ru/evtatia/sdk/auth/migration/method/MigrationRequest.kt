// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.migration.method.MigrationRequest (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.migration.method

internal sealed class MigrationRequest(val type: Type) {
    enum class Type {
        LOGIN,
        ENROLLMENT,
        SOFT,
    }
}

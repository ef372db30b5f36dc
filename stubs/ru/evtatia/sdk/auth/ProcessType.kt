// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.ProcessType (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth

enum class ProcessType {
    ENROLLMENT,
    MIGRATION,
    LOGIN,
    CHANGE_EMAIL,
    CHANGE_PHONE,
    CHANGE_PASSWORD,
    PASSWORD_RECOVERY,
}

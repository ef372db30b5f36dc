// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.migration.model.Step (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.migration.model

enum class Step {
    SET_PHONE,
    CONFIRM_PHONE,
    SET_PASSWORD,
    SET_EMAIL,
    CONFIRM_EMAIL,
    SET_YANDEX_TOKEN,
    ACQUIRE_AUTHORIZATION,
    MIGRATION_FAILURE,
    MIGRATION_SUCCESS,
}

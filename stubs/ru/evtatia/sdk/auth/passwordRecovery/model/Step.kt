// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.passwordRecovery.model.Step (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.passwordRecovery.model

enum class Step {
    ENTER_PHONE,
    CHOOSE_ACCOUNT,
    CONFIRM_PHONE,
    CONFIRM_EMAIL,
    SET_PASSWORD,
    FAILURE,
    SUCCESS,
}

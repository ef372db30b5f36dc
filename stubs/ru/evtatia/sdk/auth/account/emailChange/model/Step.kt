// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.account.emailChange.model.Step (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.account.emailChange.model

enum class Step {
    ENTER_PASSWORD,
    CONFIRM_PHONE,
    CONFIRM_EMAIL,
    SET_EMAIL,
    SUCCESS,
    FAILURE,
}

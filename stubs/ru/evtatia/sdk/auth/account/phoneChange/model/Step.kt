// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.account.phoneChange.model.Step (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.account.phoneChange.model

enum class Step {
    CONFIRM_PHONE,
    SET_PHONE,
    SUCCESS,
    FAILURE,
}

// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.login.model.Step (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.login.model

enum class Step {
    ENTER_IDENTIFIER,
    CONFIRM_PHONE,
    CONFIRM_EMAIL,
    CHOOSE_ACCOUNT,
    ENTER_PASSWORD,
    ACQUIRE_AUTHORIZATION,
    LOGIN_FAILURE,
    LOGIN_SUCCESS,
    ENTER_OAUTH_CODE,
}

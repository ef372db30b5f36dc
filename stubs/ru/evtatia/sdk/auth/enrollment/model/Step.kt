// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.enrollment.model.Step (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.enrollment.model

enum class Step {
    SET_PHONE,
    CONFIRM_PHONE,
    SET_PASSWORD,
    SUGGEST_ACCOUNT,
    SET_EMAIL,
    CONFIRM_EMAIL,
    ACQUIRE_AUTHORIZATION,
    ENROLLMENT_FAILURE,
    ENROLLMENT_SUCCESS,
}

// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResendSuccessResponse (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess

data class EnrollmentConfirmPhoneResendSuccessResponse(
    @SerializedName(value = "process")
    val process: EnrollmentProcess,
) : EnrollmentConfirmPhoneResendResponse()

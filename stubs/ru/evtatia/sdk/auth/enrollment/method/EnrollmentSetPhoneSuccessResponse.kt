// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneSuccessResponse (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess

data class EnrollmentSetPhoneSuccessResponse(
    @SerializedName(value = "process")
    val process: EnrollmentProcess,
) : EnrollmentSetPhoneResponse()

/*
 * Success result of resending the phone confirmation, carrying the ChangePhoneProcess from
 * "process".
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePhoneProcess

data class PhoneChangeConfirmPhoneResendSuccessResponse(
    @SerializedName("process") val process: ChangePhoneProcess
) : PhoneChangeConfirmPhoneResendResponse()

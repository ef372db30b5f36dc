/*
 * Success result of the confirm-phone forgot call, carrying the ChangePhoneProcess read from
 * "process".
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePhoneProcess

data class PhoneChangeConfirmPhoneForgotSuccessResponse(
    @SerializedName("process") val process: ChangePhoneProcess
) : PhoneChangeConfirmPhoneForgotResponse()

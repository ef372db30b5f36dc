// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeSetPhoneErrorResponse (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class PhoneChangeSetPhoneErrorResponse(
    @SerializedName(value = "error")
    val error: ProcessError,
) : PhoneChangeSetPhoneResponse()

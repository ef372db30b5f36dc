// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeSetPhoneSuccessResponse (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePhoneProcess

data class PhoneChangeSetPhoneSuccessResponse(
    @SerializedName(value = "process")
    val process: ChangePhoneProcess,
) : PhoneChangeSetPhoneResponse()

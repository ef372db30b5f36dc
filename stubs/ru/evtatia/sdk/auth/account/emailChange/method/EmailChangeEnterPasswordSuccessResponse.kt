// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordSuccessResponse (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

data class EmailChangeEnterPasswordSuccessResponse(
    @SerializedName(value = "process")
    val process: ChangeEmailProcess,
) : EmailChangeEnterPasswordResponse()

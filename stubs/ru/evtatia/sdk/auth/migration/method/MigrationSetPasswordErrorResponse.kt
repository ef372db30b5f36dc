// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.migration.method.MigrationSetPasswordErrorResponse (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class MigrationSetPasswordErrorResponse(
    @SerializedName(value = "error")
    val error: ProcessError,
) : MigrationSetPasswordResponse()

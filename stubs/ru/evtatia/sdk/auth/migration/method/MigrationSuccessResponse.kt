// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.migration.method.MigrationSuccessResponse (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.MigrationProcess

data class MigrationSuccessResponse(
    @SerializedName(value = "process")
    val process: MigrationProcess,
    @SerializedName(value = "tmxSessionId")
    val tmxSessionId: String?,
) : MigrationResponse()

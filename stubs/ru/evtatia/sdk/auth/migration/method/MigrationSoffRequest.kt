// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.migration.method.MigrationSoffRequest (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.Origin

internal class MigrationSoffRequest(
    @SerializedName(value = "origin")
    val origin: Origin,
) : MigrationRequest(Type.SOFT)

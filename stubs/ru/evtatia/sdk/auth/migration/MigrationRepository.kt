// Stand-in for the sign-in SDK's ru.evtatia.sdk.auth.migration.MigrationRepository (outside code that can't be had): carries data only, reaches no service.
package ru.evtatia.sdk.auth.migration

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.migration.method.MigrationRequest
import ru.evtatia.sdk.auth.migration.method.MigrationResponse

internal interface MigrationRepository {
    suspend fun migration(request: MigrationRequest): Result<MigrationResponse>
}

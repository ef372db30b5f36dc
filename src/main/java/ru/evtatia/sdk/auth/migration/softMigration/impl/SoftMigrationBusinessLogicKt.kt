/*
 * Maps a migration result to a soft migration action: Success becomes SoftMigrationSuccess
 * carrying the response's process, and Fail becomes SoftMigrationFailure carrying the failure
 * value.
 */
@file:JvmName("SoftMigrationBusinessLogicKt")

package ru.evtatia.sdk.auth.migration.softMigration.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSuccessResponse
import ru.evtatia.sdk.auth.migration.softMigration.SoftMigration

internal fun transformSoftMigration(result: Result<MigrationResponse>): SoftMigration.Action =
    when (result) {
        is Result.Success -> {
            SoftMigration.Action.SoftMigrationSuccess((result.value as MigrationSuccessResponse).process)
        }

        is Result.Fail -> {
            // The when is an expression without an else branch, so Success and Fail must cover
            // every Result case.
            SoftMigration.Action.SoftMigrationFailure(result.value)
        }
    }

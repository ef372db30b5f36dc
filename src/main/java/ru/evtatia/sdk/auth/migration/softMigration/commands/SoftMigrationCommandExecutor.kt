/*
 * Sends the soft migration request for the configured origin, records any session id in the
 * response, and hands the raw result to the command's transform.
 */
package ru.evtatia.sdk.auth.migration.softMigration.commands

import ru.evtatia.sdk.auth.Origin
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.migration.MigrationRepository
import ru.evtatia.sdk.auth.migration.method.MigrationSoffRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSuccessResponse
import ru.evtatia.sdk.tmx.TmxProfiler

internal class SoftMigrationCommandExecutor<ACTION>(
    private val origin: Origin,
    private val migrationRepository: MigrationRepository,
    private val tmxProfiler: TmxProfiler,
    private val resultData: ResultData,
) : CommandExecutor<ACTION, SoftMigrationCommand<ACTION>> {

    override suspend fun execute(command: SoftMigrationCommand<ACTION>): ACTION {
        val result = migrationRepository.migration(MigrationSoffRequest(origin = origin))
        // Profiling and storing the id happen only for a success whose value is a
        // MigrationSuccessResponse with a non-null tmxSessionId; failures go straight to the
        // transform.
        if (result is Result.Success && result.value is MigrationSuccessResponse) {
            (result.value as MigrationSuccessResponse).tmxSessionId?.let { sessionId ->
                tmxProfiler.profile(sessionId)
                resultData.tmxSessionId = sessionId
            }
        }

        return command.transform.invoke(result)
    }
}

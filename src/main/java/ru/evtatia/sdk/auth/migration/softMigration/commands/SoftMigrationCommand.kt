/*
 * A command that holds only the callback turning a migration result into an action; the executor
 * performs the request itself.
 */
package ru.evtatia.sdk.auth.migration.softMigration.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.march.Command

internal class SoftMigrationCommand<ACTION>(
    override val transform: (result: Result<MigrationResponse>) -> ACTION
) : Command<Result<MigrationResponse>, ACTION>

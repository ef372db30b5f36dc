/*
 * Empty module object; DatabaseFactory only null-checks it.
 */
package app.common.view;

public final class DatabaseModule {}

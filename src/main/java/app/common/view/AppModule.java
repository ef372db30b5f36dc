/*
 * Empty module object; the factories only null-check it.
 */
package app.common.view;

public final class AppModule {}

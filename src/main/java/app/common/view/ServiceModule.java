/*
 * Empty final class that the repository-implementation factories null-check before construction.
 */
package app.common.view;

public final class ServiceModule {}

/*
 * Empty final class; ContextDataSourceFactory holds an instance and null-checks it.
 */
package app.common.view;

public final class ContextModule {}

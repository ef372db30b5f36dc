/*
 * Empty final class null-checked by both search repository factories before construction.
 */
package app.common.view;

public final class RepositoryModule {}

/*
 * Empty final class; PrefFactory null-checks its instance before creating AppPrefs.
 */
package app.common.view;

public final class PrefModule {}

/*
 * Empty final class with no declared members and no state.
 */
package app.holders;

public final class EmptyMarker {
}

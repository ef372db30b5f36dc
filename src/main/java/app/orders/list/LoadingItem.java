/*
 * Marker type for the loading row; without an equals override, instances compare by identity.
 */
package app.orders.list;

public final class LoadingItem {
}

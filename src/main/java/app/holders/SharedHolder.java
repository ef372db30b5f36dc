/*
 * Exposes one shared instance, holding no state, through the INSTANCE field.
 */
package app.holders;

public final class SharedHolder {
    public static final SharedHolder INSTANCE = new SharedHolder();
}

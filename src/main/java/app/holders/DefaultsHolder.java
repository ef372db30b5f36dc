/*
 * Exposes one shared instance, holding no state, through the INSTANCE field.
 */
package app.holders;

public final class DefaultsHolder {
    public static final DefaultsHolder INSTANCE = new DefaultsHolder();
}

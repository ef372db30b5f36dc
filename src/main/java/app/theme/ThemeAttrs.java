/*
 * Exposes two constant int arrays of attribute ids: one with a single entry and one with five.
 */
package app.theme;

// Styleable attribute id arrays.
public final class ThemeAttrs {
    public static final int[] platformAttrs = {16843363};
    public static final int[] customAttrs = {2130968618, 2130968619, 2130968903, 2130969050, 2130969051};
}

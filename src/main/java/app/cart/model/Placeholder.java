/*
 * Declares an empty public class with no fields or methods.
 */
package app.cart.model;

public class Placeholder {
}

/*
 * Wraps a VariantItemBinder so that one reference can be handed to both click listeners it
 * creates.
 */
package ui.variant.details;

public final class ClickHandlerHolder {
    public final VariantItemBinder binder;

    public ClickHandlerHolder(VariantItemBinder variantItemBinder) {
        this.binder = variantItemBinder;
    }
}

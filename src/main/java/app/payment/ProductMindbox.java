/*
 * Immutable value for one product as passed to the event helpers: its id, price, count, and
 * whether the price is per item. Equality, hash code and the readable string all use these four
 * fields.
 */
package app.payment;

import kotlin.jvm.internal.Intrinsics;

public final class ProductMindbox {

    //region Fields

    public final String productId;
    /**
     * The raw price. The event helpers round it to two decimals before sending.
     */
    public final double price;
    /**
     * A double, so fractional quantities can be held. It is passed to the SDK as the line count.
     */
    public final double count;
    public final boolean pricePerItem;

    //endregion

    //region Constructor of class

    public ProductMindbox(String productId, double price, double count, boolean isPricePerItem, int defaultsMask) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        // bit 8 of the mask means "isPricePerItem" was not passed, so it falls back to false
        boolean pricePerItem = (defaultsMask & 8) != 0 ? false : isPricePerItem;
        this.productId = productId;
        this.price = price;
        this.count = count;
        this.pricePerItem = pricePerItem;
    }

    //endregion

    //region Class Methods

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ProductMindbox) {
                ProductMindbox productMindbox = (ProductMindbox) other;
                // Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from
                // -0.0. This matches Double.hashCode below, so equal objects always get equal
                // hashes.
                if (Intrinsics.areEqual(this.productId, productMindbox.productId) && Double.compare(this.price, productMindbox.price) == 0 && Double.compare(this.count, productMindbox.count) == 0 && this.pricePerItem == productMindbox.pricePerItem) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.productId;
        boolean z = true;
        // Combines the fields with multiplier 31: ((h(id)*31 + h(price))*31 + h(count))*31 +
        // (pricePerItem ? 1 : 0).
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        int hashCode2 = Double.hashCode(this.price);
        int hashCode3 = Double.hashCode(this.count);
        int i = (((hashCode2 + hashCode) * 31) + hashCode3) * 31;
        boolean z2 = this.pricePerItem;
        // z ends up equal to pricePerItem either way, so the last term is 1 for true and 0 for
        // false.
        if (!z2) {
            z = z2;
        }
        return i + (z ? 1 : 0);
    }

    @Override
    public String toString() {
        // The output looks like ProductMindbox(productId=A1, price=12.5, count=2.0,
        // isPricePerItem=false).
        StringBuilder builder = new StringBuilder("ProductMindbox(productId=");
        builder.append(this.productId);
        builder.append(", price=");
        builder.append(this.price);
        builder.append(", count=");
        builder.append(this.count);
        builder.append(", isPricePerItem=");
        builder.append(this.pricePerItem);
        builder.append(")");
        return builder.toString();
    }

    //endregion
}

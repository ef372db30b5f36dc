/*
 * Inflates the spiner_item_list row for nested category adapters, using the parent's context.
 * attachToRoot is false, so the RecyclerView attaches the view.
 */
package app.catalog.categories;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CatalogItemInflater extends Lambda implements Function2 {
    public static final CatalogItemInflater instance = new CatalogItemInflater();

    @Override
    public Object invoke(Object viewGroup, Object layoutId) {
        ViewGroup parent = (ViewGroup) viewGroup;
        return android.view.LayoutInflater.from(parent.getContext()).inflate(((Number) layoutId).intValue(), parent, false);
    }

    public CatalogItemInflater() {
        super(2);
    }

}

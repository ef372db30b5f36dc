/*
 * Per-holder setup for catalog rows: it creates one lazy subcategory adapter for the holder and
 * registers a CatalogItemBinder as the bind callback. The binder, the click listener and
 * CategoryAdapterFactory read the depth and click listener stored here.
 */
package app.catalog.categories;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.Unit;

public final class CategoryItemDelegate extends Lambda implements Function1 {
    /**
     * Nesting level; CategoryAdapterFactory gives child rows depth + 1.
     */
    public final int depth;
    public final Function1 itemClickedListener;

    @Override
    public Object invoke(Object o) {
        com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder = (com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$receiver");

        // Subcategory adapter is created lazily
        Lazy categoriesAdapter = kotlin.LazyKt.lazy(new CategoryAdapterFactory(this));

        holder.bind(new CatalogItemBinder(this, holder, categoriesAdapter, null));
        return Unit.INSTANCE;
    }

    public CategoryItemDelegate(int depth, Function1 itemClickedListener) {
        super(1);
        this.depth = depth;
        this.itemClickedListener = itemClickedListener;
    }
}

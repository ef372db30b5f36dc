/*
 * Lazy initializer for a category row's nested adapter. It builds a new CategoryItemDelegate one
 * level deeper that shares the parent's click listener. A click at any depth therefore reaches the
 * same callback, while each level indents further. Nested rows build their own adapters the same
 * way when they are bound.
 */
package app.catalog.categories;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ru.pelvonor.farmakopeika.R;

public final class CategoryAdapterFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public final CategoryItemDelegate delegate;

    // Builds the adapter for the subcategories, one level deeper than the current item
    @Override
    public Object invoke() {
        // The adapter gets one delegate, which claims only Catalog items.
        com.hannesdorfmann.adapterdelegates4.AdapterDelegate[] definitions = new com.hannesdorfmann.adapterdelegates4.AdapterDelegate[1];
        CategoryItemDelegate delegate = this.delegate;
        int childDepth = delegate.depth + 1;
        Function1 itemClickedListener = delegate.itemClickedListener;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemClickedListener, "itemClickedListener");
        CategoryItemDelegate categoryItemDelegate = new CategoryItemDelegate(childDepth, itemClickedListener);

        CatalogTypePredicate predicate = CatalogTypePredicate.instance;
        CatalogItemInflater inflater = CatalogItemInflater.instance;

        definitions[0] = new com.hannesdorfmann.adapterdelegates4.dsl.DslLayoutContainerListAdapterDelegate<>(R.layout.spiner_item_list, predicate, categoryItemDelegate, inflater);

        return new com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter<>(definitions);
    }

    public CategoryAdapterFactory(CategoryItemDelegate delegate) {
        super(0);
        this.delegate = delegate;
    }
}

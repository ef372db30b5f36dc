/*
 * Binds one catalog row: it shows the name, wires a nested RecyclerView to the row's lazily built
 * subcategory adapter, shows the arrow only when subcategories exist, and indents the row by
 * nesting depth. Clicks go to CategoryArrowClickListener, which reads this binder's holder and
 * delegate. The listener uses the arrow visibility set here to choose between toggling the nested
 * list and reporting the click.
 */
package app.catalog.categories;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.view.UiExtensions;

import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.Unit;

import java.util.Collection;
import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Catalog;

public final class CatalogItemBinder extends Lambda implements Function1 {
    public final CategoryItemDelegate delegate;
    public final com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder;
    /**
     * CategoryItemDelegate creates this once per view holder, so every rebind of the same holder
     * reuses one subcategory adapter.
     */
    public final Lazy categoriesAdapter;

    @Override
    public Object invoke(Object o) {
        List list = (List) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "it");
        View view = this.holder.getContainerView();
        // The listener reads holder.getItem() at click time rather than capturing the item.
        view.setOnClickListener(new CategoryArrowClickListener(this));
        TextView textView = (TextView) view.findViewById(R.id.tvCategory);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "containerView.tvCategory");
        textView.setText(((Catalog) this.holder.getItem()).getName());
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvCategories);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "containerView.rvCategories");
        // A new layout manager is set on every bind, while the adapter instance stays the same.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.holder.getContext()));
        RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.rvCategories);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView2, "containerView.rvCategories");
        recyclerView2.setAdapter((com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter) this.categoriesAdapter.getValue());
        Collection<?> categories = ((Catalog) this.holder.getItem()).getCategories();
        // A null or empty subcategory list hides the arrow, and the click listener then reports
        // the category instead of toggling the nested list.
        if (!(categories == null || categories.isEmpty())) {
            ImageView imageView = (ImageView) view.findViewById(R.id.ivArrow);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "containerView.ivArrow");
            UiExtensions.show(imageView);
            ((com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter) this.categoriesAdapter.getValue()).setItems(((Catalog) this.holder.getItem()).getCategories());
            ((com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter) this.categoriesAdapter.getValue()).notifyDataSetChanged();
        } else {
            ImageView imageView2 = (ImageView) view.findViewById(R.id.ivArrow);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView2, "containerView.ivArrow");
            UiExtensions.hide(imageView2);
        }
        // Left padding is depth times dpToPx(16): depth 0 gives none, and depth 2 gives twice that
        // value. The top, right and bottom paddings are kept.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.llCategory);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "containerView.llCategory");
        // Indent by nesting depth
        linearLayout.setPadding(UiExtensions.dpToPx(16) * this.delegate.depth, linearLayout.getPaddingTop(), linearLayout.getPaddingRight(), linearLayout.getPaddingBottom());
        return Unit.INSTANCE;
    }

    /**
     * The KProperty argument is not stored.
     */
    public CatalogItemBinder(CategoryItemDelegate delegate, com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder, Lazy categoriesAdapter, KProperty unused) {
        super(1);
        this.delegate = delegate;
        this.holder = holder;
        this.categoriesAdapter = categoriesAdapter;
    }
}

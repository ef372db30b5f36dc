/*
 * Click handler for a catalog row. When the arrow is visible, it toggles the nested subcategory
 * list, keeping the state in the arrow's tag and swapping the arrow's icon. Otherwise it passes
 * the bound item to the delegate's itemClickedListener. Every view is looked up again on each
 * click through the binder's holder.
 */
package app.catalog.categories;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.view.UiExtensions;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;

/**
 * Holds the binder rather than a view or an item, so each click reads the holder's current state.
 */
public final class CategoryArrowClickListener implements View.OnClickListener {
    public final CatalogItemBinder binder;

    // With subcategories the click expands or collapses them, otherwise the category is reported as clicked
    @Override
    public final void onClick(View view) {
        ImageView imageView = (ImageView) this.binder.holder.getContainerView().findViewById(R.id.ivArrow);
        Intrinsics.checkNotNullExpressionValue(imageView, "containerView.ivArrow");
        // The arrow is visible only when the category has a non-empty subcategory list.
        if (imageView.getVisibility() == View.VISIBLE) {
            ImageView imageView2 = (ImageView) this.binder.holder.getContainerView().findViewById(R.id.ivArrow);
            Intrinsics.checkNotNullExpressionValue(imageView2, "containerView.ivArrow");
            // Tag "arrow_up" leads to the down icon and a shown list. Any other tag, including
            // none on a fresh view, hides the list and sets "arrow_up". Example: the first click
            // hides the list, the second shows it and the third hides it.
            if (Intrinsics.areEqual(imageView2.getTag(), "arrow_up")) {
                ImageView imageView3 = (ImageView) this.binder.holder.getContainerView().findViewById(R.id.ivArrow);
                Intrinsics.checkNotNullExpressionValue(imageView3, "containerView.ivArrow");
                imageView3.setTag("arrow_down");
                ((ImageView) this.binder.holder.getContainerView().findViewById(R.id.ivArrow)).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this.binder.holder.getContext(), R.drawable.ic_arrow_lite_down));
                RecyclerView recyclerView = (RecyclerView) this.binder.holder.getContainerView().findViewById(R.id.rvCategories);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "containerView.rvCategories");
                UiExtensions.show(recyclerView);
                return;
            }
            ImageView imageView4 = (ImageView) this.binder.holder.getContainerView().findViewById(R.id.ivArrow);
            Intrinsics.checkNotNullExpressionValue(imageView4, "containerView.ivArrow");
            imageView4.setTag("arrow_up");
            ((ImageView) this.binder.holder.getContainerView().findViewById(R.id.ivArrow)).setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this.binder.holder.getContext(), R.drawable.ic_arrow_lite_up));
            RecyclerView recyclerView2 = (RecyclerView) this.binder.holder.getContainerView().findViewById(R.id.rvCategories);
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "containerView.rvCategories");
            UiExtensions.hide(recyclerView2);
            return;
        }
        // Reached only when the arrow is hidden, so only rows without subcategories report clicks.
        // The listener is shared by all depths.
        this.binder.delegate.itemClickedListener.invoke(this.binder.holder.getItem());
    }

    public CategoryArrowClickListener(CatalogItemBinder catalogItemBinder) {
        this.binder = catalogItemBinder;
    }
}

/*
 * Reports the holder's current item and absolute adapter position to the clickHandler of the
 * CheckBoxClickBinder that created it.
 */
package app.ui.pharmacies;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final CheckBoxClickBinder binder;
    public final com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder;

    public ItemClickListener(CheckBoxClickBinder checkBoxClickBinder, com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder holder) {
        this.binder = checkBoxClickBinder;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Position and item are read at click time; if the holder is no longer bound, the position
        // is RecyclerView.NO_POSITION, which is -1.
        binder.clickHandler.invoke(holder.getItem(), Integer.valueOf(holder.getAbsoluteAdapterPosition()));
    }
}

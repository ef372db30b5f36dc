/*
 * Shows Catalog entries in a RecyclerView, one item_catalog row per entry showing its name, and
 * reports row taps to an optional listener. Item count, binding and tap lookup all read the same
 * catalogs list, so the caller must notify the adapter after changing that list.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Catalog;

public final class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.CatalogViewHolder> {


    /**
     * While this is null, row taps are ignored.
     */
    public CatalogClickListener onItemClickListener;

    public ArrayList<Catalog> catalogs;

    @Override
    public int getItemCount() {
        return catalogs.size();
    }

    public CatalogAdapter(ArrayList<Catalog> list) {

        catalogs = list;
    }

    @NonNull
    @Override
    public CatalogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row gets the parent's layout params while RecyclerView
        // decides when to attach it.
        return new CatalogViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catalog,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CatalogViewHolder holder, int position) {
        Catalog catalog = catalogs.get(position);
        holder.bindTo(catalog);
    }

    public interface CatalogClickListener {
        void onItemClick(Catalog it, int layoutPosition);
    }

    public final class CatalogViewHolder extends RecyclerView.ViewHolder {


        public CatalogViewHolder(@NonNull View itemView) {
            super(itemView);
            // The inflated view has no parent yet, so getRootView resolves to the row itself and
            // the listener covers the whole row.
            itemView.getRootView().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            // The guard keeps catalogs.get from receiving NO_POSITION (-1) while
                            // the holder has no data position. The item comes from the adapter
                            // position, but the layout position passed along can differ from it
                            // until pending updates are laid out.
                            if (onItemClickListener != null && CatalogViewHolder.this.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION)
                                onItemClickListener.onItemClick(catalogs.get(CatalogViewHolder.this.getAbsoluteAdapterPosition()), CatalogViewHolder.this.getLayoutPosition());
                        }
                    }
            );
        }


        public final void bindTo(@NonNull Catalog catalog) {
            Intrinsics.checkNotNullParameter(catalog, "catalog");
            TextView nameView = (TextView) this.itemView.findViewById(R.id.tvCatalogName);
            Intrinsics.checkNotNullExpressionValue(nameView, "itemView.tvCatalogName");
            nameView.setText(catalog.getName());
        }
    }
}

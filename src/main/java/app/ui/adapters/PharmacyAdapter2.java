/*
 * RecyclerView adapter for a list of pharmacies inflated from item_pharmacies, showing each
 * address and schedule and coloring the favorites marker. Row clicks and marker clicks go to
 * PharmacyClickListener with ids 0 and 1. That class reads itemClickListener and actionListener
 * from this adapter and edits the pharmacies list directly when a marker is tapped. Both listeners
 * are public fields and may be left null.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.ui.common.view.TriangleView;

public final class PharmacyAdapter2 extends RecyclerView.Adapter {

    /**
     * Holds the list passed in, not a copy, so removals made by PharmacyClickListener change the
     * caller's list too.
     */
    public ArrayList<Pharmacy> pharmacies;
    public OnPharmacySelectedListener itemClickListener;
    public OnPharmacyActionListener actionListener;

    public PharmacyAdapter2(ArrayList<Pharmacy> pharmacies) {
        this.pharmacies = pharmacies;
    }

    public final class PharmacyViewHolder extends RecyclerView.ViewHolder {
        public PharmacyViewHolder(View itemView) {
            super(itemView);
            // Listeners are attached once per holder and find their item by position at click
            // time, so a recycled holder needs no new handlers.
            itemView.getRootView().setOnClickListener(new PharmacyClickListener(0, this));
            ((TriangleView) itemView.findViewById(R.id.ivFavorites)).setOnClickListener(new PharmacyClickListener(1, this));
        }

        PharmacyAdapter2 getAdapter() {
            return PharmacyAdapter2.this;
        }
    }

    public interface OnPharmacySelectedListener {
        void onItemClick(Integer id);
    }

    /**
     * onPharmacyRemoved is called before the item leaves the list; isEmpty is called after the
     * last one is removed.
     */
    public interface OnPharmacyActionListener {
        void onPharmacyRemoved(Integer id);

        void isEmpty();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pharmacies, parent, false);
        return new PharmacyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return pharmacies.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PharmacyViewHolder pharmacyHolder = (PharmacyViewHolder) holder;
        Pharmacy pharmacy = pharmacies.get(position);
        View itemView = pharmacyHolder.itemView;
        ((TextView) itemView.findViewById(R.id.tvPharmName)).setText(pharmacy.getAddress());
        ((TextView) itemView.findViewById(R.id.tvAvailability)).setText(pharmacy.getSchedule());
        boolean isFavorite = pharmacies.get(pharmacyHolder.getAbsoluteAdapterPosition()).isFavorite();
        TriangleView ivFavorites = (TriangleView) itemView.findViewById(R.id.ivFavorites);
        // Both branches set a color, so a recycled row never keeps the marker color of its
        // previous pharmacy.
        if (isFavorite) {
            ivFavorites.setColor(R.color.colorBlue);
        } else {
            // default color
            ivFavorites.setColor(R.color.colorProfileEditTextBorder);
        }
    }
}

/*
 * Shows pharmacies with address, schedule, old and current price and a favorite triangle. The
 * showMap flag picks the map or the plain item layout once, at construction. Data arrives through
 * setPharmacies, which swaps the list and redraws every row. Each view holder sends a row click to
 * the pharmacy-click listener and a triangle click to the favorite listener. It looks the pharmacy
 * up by its adapter position at click time, so a click on a removed or unplaced row does nothing.
 */
package app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.common.view.UiExtensions;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.ui.common.view.TriangleView;

/**
 * Адаптер для списка аптек
 */
public final class PharmacyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnFavoriteListener {
        void onPharmacyUnfavorited(Pharmacy pharmacy);
        void onPharmacyFavorited(Pharmacy pharmacy, int position);
    }

    public interface OnPharmacyClickListener {
        void onPharmacyClick(Integer pharmacyId);
    }

    public final boolean showMap;
    /**
     * The list starts empty, so getItemCount is 0 until setPharmacies is called.
     */
    public List<Pharmacy> pharmacies = kotlin.collections.EmptyList.INSTANCE;
    /**
     * Both listeners are optional; while one is null, its clicks are ignored.
     */
    public OnPharmacyClickListener pharmacyClickListener;
    public OnFavoriteListener favoriteListener;

    // Default-argument constructor: bit 0 of the mask leaves showMap at false
    public PharmacyAdapter(boolean showMap, int defaultsMask) {
        // For example, mask 1 with showMap true gives false, and mask 0 keeps the passed value.
        this((defaultsMask & 1) != 0 ? false : showMap);
    }

    public PharmacyAdapter(boolean showMap) {
        this.showMap = showMap;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PharmacyViewHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(showMap
                ? R.layout.item_good_pharmacies_map
                : R.layout.item_good_pharmacies, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PharmacyViewHolder viewholder = (PharmacyViewHolder) holder;

        Pharmacy pharmacy = pharmacies.get(position);

        TextView tvPharmName = (TextView) viewholder.itemView.findViewById(R.id.tvPharmName);
        tvPharmName.setText(pharmacy.getAddress());

        TextView tvSchedule = (TextView) viewholder.itemView.findViewById(R.id.tvWorkTime);
        tvSchedule.setText(pharmacy.getSchedule());

        Number previousPrice = pharmacy.getPreviousPrice();

        // The old price text is only written when a previous price exists, and it is formatted
        // without the currency flag that the current price uses.
        if (previousPrice != null) {
            float data = previousPrice.floatValue();
            TextView tvOldPrice = (TextView) viewholder.itemView.findViewById(R.id.tvOldPrice);
            tvOldPrice.setText(UiExtensions.formatCurrencyDefault(data, false, false, 2));
        }
        TextView tvOldPrice = (TextView) viewholder.itemView.findViewById(R.id.tvOldPrice);
        // Visibility is set in both branches because recycled rows may carry the old-price state
        // of an earlier pharmacy.
        if (previousPrice == null) {
            UiExtensions.hide(tvOldPrice);
        } else {
            tvOldPrice.setVisibility(View.VISIBLE);
        }
        TextView tvOldPrice2 = (TextView) viewholder.itemView.findViewById(R.id.tvOldPrice);
        // 16 is Paint.STRIKE_THRU_TEXT_FLAG, which crosses the old price out. It replaces any
        // other paint flags on that view.
        tvOldPrice2.setPaintFlags(16);
        TextView tvPrice = (TextView) viewholder.itemView.findViewById(R.id.tvPrice);
        Float currentPrice = pharmacy.getCurrentPrice();
        // A null current price clears the text instead of leaving a recycled value.
        tvPrice.setText(currentPrice != null ? UiExtensions.formatCurrencyDefault(currentPrice.floatValue(), true, false, 2) : null);

        boolean isFav = pharmacy.isFavorite();
        TriangleView ivFavorites = (TriangleView) viewholder.itemView.findViewById(R.id.ivFavorites);
        if (isFav) {
            ivFavorites.setColor(R.color.colorBlue);
        } else {
            ivFavorites.setColor(R.color.colorProfileEditTextBorder);
        }
    }

    @Override
    public int getItemCount() {
        return this.pharmacies.size();
    }

    /**
     * The adapter keeps the given list reference and redraws in full, with no item-level change
     * events.
     */
    public final void setPharmacies(List<Pharmacy> pharmacies) {
        this.pharmacies = pharmacies;
        notifyDataSetChanged();
    }

    /**
     * ViewHolder для аптеки
     */
    public final class PharmacyViewHolder extends RecyclerView.ViewHolder {

        public PharmacyViewHolder(View itemView) {
            super(itemView);
            itemView.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    PharmacyAdapter adapter = PharmacyAdapter.this;
                    OnPharmacyClickListener listener = adapter.pharmacyClickListener;
                    if (listener != null) {
                        // getOrNull returns null for NO_POSITION (-1) or an index past the end, so
                        // taps during removal are dropped.
                        Pharmacy pharmacy = kotlin.collections.CollectionsKt.getOrNull(PharmacyAdapter.this.pharmacies, getAbsoluteAdapterPosition());
                        if (pharmacy != null) {
                            listener.onPharmacyClick(pharmacy.getId());
                        }
                    }
                }
            });
            ((TriangleView) itemView.findViewById(R.id.ivFavorites)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Pharmacy pharmacy = kotlin.collections.CollectionsKt.getOrNull(PharmacyAdapter.this.pharmacies, getAbsoluteAdapterPosition());
                    if (pharmacy != null) {
                        // The current favorite flag picks the callback. Only the favorite callback
                        // receives the position, so the receiver can refresh that row.
                        if (pharmacy.isFavorite()) {
                            OnFavoriteListener listener = PharmacyAdapter.this.favoriteListener;
                            if (listener != null) {
                                listener.onPharmacyUnfavorited(pharmacy);
                            }
                        } else {
                            OnFavoriteListener listener = PharmacyAdapter.this.favoriteListener;
                            if (listener != null) {
                                listener.onPharmacyFavorited(pharmacy, getAbsoluteAdapterPosition());
                            }
                        }
                    }
                }
            });
        }
    }
}

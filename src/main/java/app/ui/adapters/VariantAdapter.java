/*
 * Lists pharmacy offers for a product with address, schedule, total cost, a colored availability
 * note and a favorite triangle. onCreateViewHolder finds each required child view in the item
 * layout and packs them into a TriangleCardBinding, failing at once if one is missing.
 * onBindViewHolder fills a row from variants and marks its pharmacy as a favorite when it is in
 * selectedPharmacies. It then attaches VariantClickListener instances to the select button and the
 * triangle.
 */
package app.ui.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.common.view.UiExtensions;
import app.ui.binding.TriangleCardBinding;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Pharmacy;
import ru.pelvonor.farmakopeika.domain.models.Variant;
import ru.pelvonor.farmakopeika.ui.common.view.TriangleView;

import unnamed.VariantClickListener;

/**
 * Адаптер для аптек с указанием цены и информации о наличии товара
 */
public final class VariantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnPharmacyActionListener {
        void onPharmacySelected(Integer pharmacyId);
        void onFavoriteToggled(Integer pharmacyId);
    }

    public interface OnVariantSelectListener {
        void onVariantSelected(Variant variant);
    }

    /**
     * Membership here, checked with the list's contains and so the pharmacies' equals, decides the
     * favorite flag written into each bound pharmacy.
     */
    public List<Pharmacy> selectedPharmacies = new ArrayList<>();
    public OnPharmacyActionListener pharmacyListener;
    public OnVariantSelectListener variantSelectListener;
    public List<Variant> variants = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_pharmacy, parent, false);
        // Bind the required child views; the first missing one is reported by its id
        int missingId = R.id.btnSelect;
        Button btnSelect = (Button) view.findViewById(R.id.btnSelect);
        if (btnSelect != null) {
            missingId = R.id.ivFavorites;
            TriangleView ivFavorites = (TriangleView) view.findViewById(R.id.ivFavorites);
            if (ivFavorites != null) {
                missingId = R.id.tvAvailability;
                TextView tvAvailability = (TextView) view.findViewById(R.id.tvAvailability);
                if (tvAvailability != null) {
                    missingId = R.id.tvPharmName;
                    TextView tvPharmName = (TextView) view.findViewById(R.id.tvPharmName);
                    if (tvPharmName != null) {
                        missingId = R.id.tvPrice;
                        TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
                        if (tvPrice != null) {
                            missingId = R.id.tvSchedule;
                            TextView tvSchedule = (TextView) view.findViewById(R.id.tvSchedule);
                            if (tvSchedule != null) {
                                // The cast needs the layout's top view to be a ConstraintLayout;
                                // any other root throws ClassCastException.
                                ConstraintLayout root = (ConstraintLayout) view;
                                TriangleCardBinding bind = new TriangleCardBinding(root, btnSelect, ivFavorites,
                                        tvAvailability, tvPharmName, tvPrice, tvSchedule, null);
                                return new VariantViewHolder(bind);
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // The message carries the full resource name. For example, a missing price view gives
        // "Missing required view with ID: ru.pelvonor.farmakopeika:id/tvPrice".
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VariantViewHolder viewholder = (VariantViewHolder) holder;
        Variant variant = this.variants.get(position);

        Pharmacy pharmacy = variant.getPharmacy();
        // Without a pharmacy, the address, schedule and triangle color stay as they were, which on
        // a recycled holder is the earlier row's content.
        if (pharmacy != null) {
            TextView tvPharmName = viewholder.binding.percentView;
            tvPharmName.setText(pharmacy.getAddress());

            TextView tvWorkTime = viewholder.binding.consumptionLabel;
            tvWorkTime.setText(pharmacy.getSchedule());

            // The model's favorite flag is overwritten on every bind. Only selectedPharmacies
            // decides the color, and any flag the model had before is lost.
            pharmacy.setFavorite(kotlin.collections.CollectionsKt.contains(this.selectedPharmacies, variant.getPharmacy()));

            if (pharmacy.isFavorite()) {
                viewholder.binding.triangle.setColor(R.color.colorBlue);
            } else {
                viewholder.binding.triangle.setColor(R.color.colorProfileEditTextBorder);
            }
        }
        TextView tvPrice = viewholder.binding.bloodLabel;
        Float totalCost = variant.getTotalCost();
        // A null total cost clears the price text.
        tvPrice.setText(totalCost != null ? UiExtensions.formatCurrencyDefault(totalCost.floatValue(), true, false, 2) : null);

        // parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
        // IllegalArgumentException on text it cannot read. One bad availability color therefore
        // stops the bind.
        viewholder.binding.titleView.setTextColor(Color.parseColor(variant.getAvailabilityColor()));

        TextView tvAvailability = viewholder.binding.titleView;
        tvAvailability.setText(variant.getAvailabilityInfo());

        // The position is captured once at bind time, and both listeners keep that value until the
        // row is bound again. The first argument, 0 or 1, is what sets the two listeners apart.
        int position2 = viewholder.getAbsoluteAdapterPosition();
        viewholder.binding.button.setOnClickListener(new VariantClickListener(0, position2, viewholder));
        viewholder.binding.triangle.setOnClickListener(new VariantClickListener(1, position2, viewholder));
    }

    @Override
    public int getItemCount() {
        return this.variants.size();
    }

    /**
     * ViewHolder для аптеки
     */
    public final class VariantViewHolder extends RecyclerView.ViewHolder {

        public final TriangleCardBinding binding;
        /**
         * This gives the owning adapter to code that holds only the view holder, such as the click
         * listeners built in onBindViewHolder.
         */
        public final VariantAdapter adapter = VariantAdapter.this;

        public VariantViewHolder(TriangleCardBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}

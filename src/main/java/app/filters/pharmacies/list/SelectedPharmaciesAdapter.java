/*
 * RecyclerView adapter for the chosen pharmacies, each row a checkbox labelled with the address
 * and checked from the selected flag. Its list and listener are public mutable fields set directly
 * by callers, and assigning them sends no change notification. A checkbox click goes through
 * SelectedPharmacyClickListener, which adds the row's adapter position.
 */
package app.filters.pharmacies.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.SelectablePharmacy;

public final class SelectedPharmaciesAdapter extends RecyclerView.Adapter<SelectedPharmaciesAdapter.SelectedPharmacyViewHolder> {
    /**
     * May stay null; SelectedPharmacyClickListener then ignores clicks.
     */
    public PharmacyToggleListener listener;
    /**
     * Assigning a new list does not refresh the view; the caller has to call a notify method
     * afterwards.
     */
    public List<SelectablePharmacy> pharmacies = new ArrayList();

    public final class SelectedPharmacyViewHolder extends RecyclerView.ViewHolder {
        public SelectedPharmacyViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    @Override
    public SelectedPharmacyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View itemView = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_selected_farmacies, viewGroup, false);
        return new SelectedPharmacyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SelectedPharmacyViewHolder selectedPharmacyViewHolder, int i) {
        Intrinsics.checkNotNullParameter(selectedPharmacyViewHolder, "holder");
        // -1 is RecyclerView.NO_POSITION; a bind at that position leaves the row's views as they
        // were last bound.
        if (i != -1) {
            SelectablePharmacy pharmacy = this.pharmacies.get(i);
            Intrinsics.checkNotNullParameter(pharmacy, "pharmacy");
            View view = selectedPharmacyViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            ((AppCompatCheckBox) view.findViewById(R.id.cbSelectedPharmacy)).setOnClickListener(new SelectedPharmacyClickListener(selectedPharmacyViewHolder, pharmacy));
            View view2 = selectedPharmacyViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view2, "itemView");
            // The click listener is set before setChecked, and setChecked does not fire an
            // OnClickListener, so binding never reports a toggle.
            AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) view2.findViewById(R.id.cbSelectedPharmacy);
            Intrinsics.checkNotNullExpressionValue(appCompatCheckBox, "itemView.cbSelectedPharmacy");
            appCompatCheckBox.setChecked(pharmacy.getSelected());
            View view3 = selectedPharmacyViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view3, "itemView");
            AppCompatCheckBox appCompatCheckBox2 = (AppCompatCheckBox) view3.findViewById(R.id.cbSelectedPharmacy);
            Intrinsics.checkNotNullExpressionValue(appCompatCheckBox2, "itemView.cbSelectedPharmacy");
            // A null address leaves the checkbox label empty.
            appCompatCheckBox2.setText(pharmacy.getPharmacy().getAddress());
        }
    }

    @Override
    public int getItemCount() {
        return this.pharmacies.size();
    }

    public interface PharmacyToggleListener {
        void onPharmacyToggled(SelectablePharmacy selectablePharmacy, int i);
    }
}

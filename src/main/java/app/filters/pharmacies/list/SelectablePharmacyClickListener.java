/*
 * Click handler for a select button: at click time it takes the adapter the holder is bound to and
 * passes the row's pharmacy to that adapter's listener.
 */
package app.filters.pharmacies.list;

import android.view.View;

import ru.pelvonor.farmakopeika.domain.models.SelectablePharmacy;

public final class SelectablePharmacyClickListener implements View.OnClickListener {
    public final SelectablePharmacyAdapter.SelectablePharmacyViewHolder $$this$ref;
    public final SelectablePharmacy $pharmacyItem;

    public SelectablePharmacyClickListener(SelectablePharmacyAdapter.SelectablePharmacyViewHolder selectablePharmacyViewHolder, SelectablePharmacy selectablePharmacy) {
        this.$$this$ref = selectablePharmacyViewHolder;
        this.$pharmacyItem = selectablePharmacy;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The pharmacy is the one captured at bind time; each rebind installs a new handler with
        // the new pharmacy, and this adapter's listener field is never null.
        SelectablePharmacyAdapter.PharmacySelectionListener pharmacySelectionListener = ((SelectablePharmacyAdapter) this.$$this$ref.getBindingAdapter()).listener;
        if (pharmacySelectionListener != null) {
            pharmacySelectionListener.onPharmacySelected(this.$pharmacyItem);
        }
    }
}

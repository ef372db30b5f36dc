/*
 * Click handler for a selected-pharmacy checkbox: it reports the bound pharmacy and the holder's
 * current absolute adapter position to the adapter's toggle listener, if one is set.
 */
package app.filters.pharmacies.list;

import android.view.View;

import ru.pelvonor.farmakopeika.domain.models.SelectablePharmacy;

public final class SelectedPharmacyClickListener implements View.OnClickListener {
    public final SelectedPharmaciesAdapter.SelectedPharmacyViewHolder $$this$ref;
    public final SelectablePharmacy $pharmacy;

    public SelectedPharmacyClickListener(SelectedPharmaciesAdapter.SelectedPharmacyViewHolder selectedPharmacyViewHolder, SelectablePharmacy selectablePharmacy) {
        this.$$this$ref = selectedPharmacyViewHolder;
        this.$pharmacy = selectablePharmacy;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectedPharmaciesAdapter.PharmacyToggleListener pharmacyToggleListener = ((SelectedPharmaciesAdapter) this.$$this$ref.getBindingAdapter()).listener;
        if (pharmacyToggleListener != null) {
            // The position is read at click time, so it reflects moves since binding; it is -1
            // when the holder has no adapter position.
            pharmacyToggleListener.onPharmacyToggled(this.$pharmacy, this.$$this$ref.getAbsoluteAdapterPosition());
        }
    }
}

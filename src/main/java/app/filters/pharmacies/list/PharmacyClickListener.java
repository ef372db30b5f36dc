/*
 * Click handler for one row of the pharmacy search adapter: it finds the adapter's current
 * listener and reports the row's pharmacy to onPharmacySelected.
 */
package app.filters.pharmacies.list;

import android.view.View;

import ru.pelvonor.farmakopeika.domain.models.Pharmacy;

public final class PharmacyClickListener implements View.OnClickListener {
    public final PharmacyAdapter.PharmacyViewHolder $$this$ref;
    public final Pharmacy $pharmacyItem;

    public PharmacyClickListener(PharmacyAdapter.PharmacyViewHolder pharmacyViewHolder, Pharmacy pharmacy) {
        this.$$this$ref = pharmacyViewHolder;
        this.$pharmacyItem = pharmacy;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The listener is read at click time, not at bind time, so a listener set on the adapter
        // after binding still gets the click.
        PharmacyAdapter.SelectionListener selectionListener = ((PharmacyAdapter) this.$$this$ref.getBindingAdapter()).getListener();
        if (selectionListener != null) {
            selectionListener.onPharmacySelected(this.$pharmacyItem);
        }
    }
}

/*
 * Click handler for pharmacy rows that selects its action by an integer id. Id 0 reports the
 * tapped pharmacy's id to the adapter's itemClickListener. Id 1 removes the pharmacy from the
 * adapter list and notifies actionListener. The target must be a PharmacyViewHolder for both ids.
 */
package app.ui.adapters;

import android.view.View;

import ru.pelvonor.farmakopeika.domain.models.Pharmacy;

public final class PharmacyClickListener implements View.OnClickListener {
    public final int clickId;
    public final Object target;

    public PharmacyClickListener(int clickId, Object target) {
        this.clickId = clickId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (clickId) {
            case 0: {
                // item click
                PharmacyAdapter2.PharmacyViewHolder holder = (PharmacyAdapter2.PharmacyViewHolder) target;
                PharmacyAdapter2 adapter = holder.getAdapter();
                PharmacyAdapter2.OnPharmacySelectedListener itemClickListener = adapter.itemClickListener;
                if (itemClickListener != null) {
                    // getOrNull returns null for NO_POSITION or an index past the end, so a click
                    // on an unbound row does nothing.
                    Pharmacy pharmacy = kotlin.collections.CollectionsKt.getOrNull(adapter.pharmacies, holder.getAbsoluteAdapterPosition());
                    if (pharmacy != null) {
                        itemClickListener.onItemClick(pharmacy.getId());
                    }
                }
                return;
            }
            case 1: {
                // removal from favorites
                PharmacyAdapter2.PharmacyViewHolder holder = (PharmacyAdapter2.PharmacyViewHolder) target;
                Pharmacy pharmacy = kotlin.collections.CollectionsKt.getOrNull(holder.getAdapter().pharmacies, holder.getAbsoluteAdapterPosition());
                if (pharmacy != null) {
                    // The removal is reported before the list changes; the item is removed whether
                    // or not a listener is set.
                    PharmacyAdapter2.OnPharmacyActionListener actionListener = holder.getAdapter().actionListener;
                    if (actionListener != null) {
                        actionListener.onPharmacyRemoved(pharmacy.getId());
                    }
                    PharmacyAdapter2 adapter = holder.getAdapter();
                    // The position is read before removal; with three pharmacies and a tap on the
                    // second, position 1 is removed and the row after it shifts up.
                    int position = holder.getAbsoluteAdapterPosition();
                    adapter.pharmacies.remove(pharmacy);
                    adapter.notifyItemRemoved(position);
                    // With one pharmacy left, a tap removes it, notifies removal at position 0 and
                    // then calls isEmpty.
                    if (adapter.pharmacies.isEmpty()) {
                        PharmacyAdapter2.OnPharmacyActionListener emptyListener = adapter.actionListener;
                        if (emptyListener != null) {
                            emptyListener.isEmpty();
                        }
                    }
                }
                return;
            }
            default:
                // Any other id throws a NullPointerException.
                throw null;
        }
    }
}

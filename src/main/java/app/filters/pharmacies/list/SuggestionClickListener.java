/*
 * Click handler for a suggestion row that passes its captured query text to the adapter's
 * onRequestSelected, or does nothing when the adapter has no listener.
 */
package app.filters.pharmacies.list;

import android.view.View;

public final class SuggestionClickListener implements View.OnClickListener {
    public final PharmacyAdapter.PharmacyViewHolder $$this$ref;
    public final String $query;

    public SuggestionClickListener(PharmacyAdapter.PharmacyViewHolder pharmacyViewHolder, String str) {
        this.$$this$ref = pharmacyViewHolder;
        this.$query = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The adapter comes from the holder's own getAdapter, while PharmacyClickListener asks for
        // the binding adapter.
        PharmacyAdapter.SelectionListener selectionListener = this.$$this$ref.getAdapter().getListener();
        if (selectionListener != null) {
            selectionListener.onRequestSelected(this.$query);
        }
    }
}

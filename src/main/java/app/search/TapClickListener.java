/*
 * Reports a tap on a row to the adapter's listener, passing the Tap captured at bind time.
 */
package app.search;

import android.view.View;

import ru.pelvonor.farmakopeika.domain.models.Tap;

public final class TapClickListener implements View.OnClickListener {
    public final TapAdapter.TapViewHolder viewHolder;
    public final Tap tap;

    @Override
    public final void onClick(View view) {
        // The listener is read at click time through the holder's adapter, so one assigned after
        // binding still receives the tap. When it is null, the click is dropped.
        TapAdapter.OnTapClickListener listener = this.viewHolder.adapter.listener;
        if (listener != null) {
            listener.onTapClick(this.tap);
        }
    }

    public TapClickListener(TapAdapter.TapViewHolder viewHolder, Tap tap) {
        this.viewHolder = viewHolder;
        this.tap = tap;
    }
}

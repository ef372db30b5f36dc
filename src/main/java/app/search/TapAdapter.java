/*
 * Shows tappable text rows for search: each Tap's text goes into an item_tap row. A tap on a row
 * is passed to the optional OnTapClickListener. Click handlers read the listener through the
 * adapter when the tap happens, so the listener can be assigned after rows are bound.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Tap;

public final class TapAdapter extends RecyclerView.Adapter {
   /**
    * Starts as an empty list, so getItemCount returns 0 until a list is assigned.
    */
   public List<Tap> taps;
   /**
    * May stay null, in which case TapClickListener drops the clicks.
    */
   public TapAdapter.OnTapClickListener listener;

   @Override
   public int getItemCount() {
      return this.taps.size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tap, parent, false);
      Intrinsics.checkNotNullExpressionValue(itemView, "LayoutInflater.from(pare\u2026, parent, false\n        )");
      return new TapAdapter.TapViewHolder(itemView);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      TapAdapter.TapViewHolder holder = (TapAdapter.TapViewHolder) viewHolder;
      Intrinsics.checkNotNullParameter(holder, "holder");
      Tap tap = this.taps.get(position);
      ((TextView) holder.itemView.findViewById(R.id.tvItemTapName)).setText((CharSequence) tap.getText());
      // A new TapClickListener is built on each bind with this position's Tap, so a recycled row
      // reports the tap it was last bound to.
      holder.itemView.getRootView().setOnClickListener(new TapClickListener(holder, tap));
   }

   public TapAdapter() {
      this.taps = (List) EmptyList.INSTANCE;
   }

   public final class TapViewHolder extends RecyclerView.ViewHolder {
      // Owning adapter, read by TapClickListener to reach the current listener.
      public final TapAdapter adapter = TapAdapter.this;

      public TapViewHolder(View itemView) {
         super(itemView);
         Intrinsics.checkNotNullParameter(itemView, "itemView");
      }
   }

   public interface OnTapClickListener {
      void onTapClick(Tap tap);
   }
}

/*
 * RecyclerView adapter that lists pharmacies, each with a select button. It keeps its own list,
 * replaced whole by setPharmacies, and binds each row's address, the button's selected state and
 * its label, taken from btn_cancelling for a selected pharmacy and btn_select otherwise. A button
 * click goes through SelectablePharmacyClickListener to the listener built from the constructor's
 * Kotlin function.
 */
package app.filters.pharmacies.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.SelectablePharmacy;

public final class SelectablePharmacyAdapter extends RecyclerView.Adapter<SelectablePharmacyAdapter.SelectablePharmacyViewHolder> {
    /**
     * Always a FunctionListenerAdapter and never null, even when the constructor function is null.
     */
    public final PharmacySelectionListener listener;
    /**
     * Owned by the adapter: setPharmacies copies the caller's items in, so later changes to the
     * caller's list do not show until setPharmacies is called again.
     */
    public final List<SelectablePharmacy> pharmacies = new ArrayList();

    public interface PharmacySelectionListener {
        void onPharmacySelected(SelectablePharmacy selectablePharmacy);
    }

    public SelectablePharmacyAdapter(Function1<? super SelectablePharmacy, Unit> lVar) {
        this.listener = new FunctionListenerAdapter(lVar);
    }

    public final void setPharmacies(List<SelectablePharmacy> list) {
        Intrinsics.checkNotNullParameter(list, "value");
        this.pharmacies.clear();
        this.pharmacies.addAll(list);
        // notifyDataSetChanged rebinds every row with no item animations, because the old and new
        // lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    public SelectablePharmacyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View itemView = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_selectable_pharmacy, viewGroup, false);
        return new SelectablePharmacyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SelectablePharmacyViewHolder selectablePharmacyViewHolder, int i) {
        Intrinsics.checkNotNullParameter(selectablePharmacyViewHolder, "holder");
        SelectablePharmacy selectablePharmacy = this.pharmacies.get(i);
        Intrinsics.checkNotNullParameter(selectablePharmacy, "selectablePharmacy");
        TextView textView = (TextView) selectablePharmacyViewHolder.itemView.findViewById(R.id.tvPharmacyAddress);
        Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvPharmacyAddress");
        textView.setText(selectablePharmacy.getPharmacy().getAddress());
        Button button = (Button) selectablePharmacyViewHolder.itemView.findViewById(R.id.btnSelect);
        Intrinsics.checkNotNullExpressionValue(button, "itemView.btnSelect");
        button.setSelected(selectablePharmacy.getSelected());
        Button button2 = (Button) selectablePharmacyViewHolder.itemView.findViewById(R.id.btnSelect);
        Intrinsics.checkNotNullExpressionValue(button2, "itemView.btnSelect");
        // Selected state and label both come from getSelected, so a toggled pharmacy changes on
        // screen only when its row is bound again; btnSelect is looked up anew for each use
        // because the holder caches no views.
        button2.setText(selectablePharmacy.getSelected() ? selectablePharmacyViewHolder.itemView.getContext().getString(R.string.btn_cancelling) : selectablePharmacyViewHolder.itemView.getContext().getString(R.string.btn_select));
        ((Button) selectablePharmacyViewHolder.itemView.findViewById(R.id.btnSelect)).setOnClickListener(new SelectablePharmacyClickListener(selectablePharmacyViewHolder, selectablePharmacy));
    }

    @Override
    public int getItemCount() {
        return this.pharmacies.size();
    }

    public final class SelectablePharmacyViewHolder extends RecyclerView.ViewHolder {
        public SelectablePharmacyViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }
}

/*
 * Shows Filter options as radio rows with a name and a variant count, and marks the row at
 * selectedPosition as checked. A row tap hands the Filter and its adapter position to an optional
 * listener. The tap itself does not change selectedPosition, so the check only moves when
 * selectedPosition is changed and the rows are rebound.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Filter;

public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {


    public List<Filter> filters;


    /**
     * Defaults to 0, so the first row shows as checked until this is set. Rows read it only in
     * bindTo, so a change takes effect only on rows bound afterwards.
     */
    public int selectedPosition;

    public FilterClickListener onFilterClickListener;

    @NonNull
    @Override
    public FilterAdapter.FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilterAdapter.FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_order,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilterAdapter.FilterViewHolder holder, int position) {
        Filter filter = filters.get(position);

        holder.bindTo(filter);
    }


    public final class FilterViewHolder extends RecyclerView.ViewHolder {


        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.getRootView().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            // Both the list lookup and the reported position use the absolute
                            // adapter position, guarded against NO_POSITION for holders not tied
                            // to data.
                            if (onFilterClickListener != null && FilterViewHolder.this.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION)
                                onFilterClickListener.onFilterSelected(filters.get(FilterViewHolder.this.getAbsoluteAdapterPosition()), FilterViewHolder.this.getAbsoluteAdapterPosition());
                        }
                    }
            );
        }


        public final void bindTo(@NonNull Filter filter) {
            Intrinsics.checkNotNullParameter(filter, "filter");
            TextView textView = (TextView) this.itemView.findViewById(R.id.tvFilterName);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvFilterName");
            textView.setText(filter.getName());
            textView = (TextView) this.itemView.findViewById(R.id.tvFilterCount);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvFilterCount");
            // String.valueOf keeps the count from being passed as an int, which setText would
            // treat as a string resource id.
            textView.setText(String.valueOf(filter.getCountVariants()));
            RadioButton checkButton = (RadioButton) this.itemView.findViewById(R.id.rbCheckFilter);
            Intrinsics.checkNotNullExpressionValue(checkButton, "itemView.rbCheckFilter");
            // With selectedPosition 2, for example, only the row at adapter position 2 is checked,
            // and every other bound row is unchecked.
            checkButton.setChecked(this.getAbsoluteAdapterPosition() == selectedPosition);
        }
    }

    public interface FilterClickListener {
        void onFilterSelected(Filter it, int position);
    }


    @Override
    public int getItemCount() {
        return filters.size();
    }

    public FilterAdapter(List<Filter> filter) {
        this.filters = filter;
    }
}

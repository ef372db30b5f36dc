/*
 * Renders a list of properties as single text rows from item_property, each written as title,
 * colon, value. Binding reads only the element at the given position. The list is held by
 * reference and must be non-null for getItemCount.
 */
package app.ui.adapters;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Property;

public final class PropertyAdapter extends RecyclerView.Adapter {
    public List<Property> properties;
    /**
     * Overwritten on every bind, so it holds only the text of the most recently bound row.
     */
    public SpannableString formattedText;

    public PropertyAdapter(List<Property> properties) {
        super();
        this.properties = properties;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PropertyViewHolder holder = (PropertyViewHolder)viewHolder;
        Property property = (Property)this.properties.get(position);
        // Expects non-null elements. For example, title "Hours" and value "9-21" produce "Hours:
        // 9-21".
        formattedText = new SpannableString(property.getTitle() + ": " + property.getValue());
        ((TextView)holder.itemView.findViewById(R.id.tvPharmacyProperty)).setText((CharSequence)formattedText);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_property, parent, false);
        return (RecyclerView.ViewHolder)(new PropertyAdapter.PropertyViewHolder(view));
    }

    @Override
    public int getItemCount() {
        return this.properties.size();
    }

    public final class PropertyViewHolder extends RecyclerView.ViewHolder {

        public PropertyViewHolder(View itemView) {
            super(itemView);

        }
    }
}

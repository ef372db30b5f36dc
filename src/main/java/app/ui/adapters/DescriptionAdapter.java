/*
 * Renders Description entries as rows with a plain-text title and an HTML body shown in a WebView.
 * Each body is prefixed with the shared htmlStyle block before it is loaded, so every row gets the
 * same paragraph styling.
 */
package app.ui.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Description;

public final class DescriptionAdapter extends RecyclerView.Adapter<DescriptionAdapter.DescriptionViewHolder> {


    public List<Description> descriptions;
    /**
     * Prepended to every body: paragraphs flow inline with automatic height, and their width is
     * capped at the WebView's width.
     */
    public final String htmlStyle = "<style>p{display: inline;height: auto;max-width: 100%;}</style>";


    @NonNull
    @Override
    public DescriptionAdapter.DescriptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DescriptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_description,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final DescriptionAdapter.DescriptionViewHolder holder, int position) {
        Description description = descriptions.get(position);
        holder.bindTo(description);
    }


    public final class DescriptionViewHolder extends RecyclerView.ViewHolder {


        public DescriptionViewHolder(@NonNull View itemView) {
            super(itemView);

        }


        public final void bindTo(@NonNull Description description) {
            Intrinsics.checkNotNullParameter(description, "description");
            TextView name = (TextView) this.itemView.findViewById(R.id.tvTitle);
            Intrinsics.checkNotNullExpressionValue(name, "itemView.tvTitle");
            name.setText(description.getTitle());
            // The style block goes ahead of the body markup, so a value of <p>Dose</p> loads as
            // <style>…</style><p>Dose</p>. The combined string is loaded as UTF-8 HTML with no
            // base URL, and the WebView background is made transparent so the row's own background
            // shows through.
            String data = htmlStyle + description.getValue();
            ((WebView) this.itemView.findViewById(R.id.tvContent)).loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
            ((WebView) this.itemView.findViewById(R.id.tvContent)).setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public int getItemCount() {
        return descriptions.size();
    }

    /**
     * Keeps the given list by reference; that same list is read for the item count and for
     * binding.
     */
    public DescriptionAdapter(List<Description> descriptions) {
        this.descriptions = descriptions;
    }
}

/*
 * Lists Faq entries as rows whose question text is rendered from HTML markup, and passes the
 * tapped Faq to an optional listener. Binding and tap lookup both index the same faqs list by
 * adapter position.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Faq;

public final class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {


    /**
     * Row taps are dropped while this is null.
     */
    public FaqClickListener onItemClickListener;
    public List<Faq> faqs;

    @NonNull
    @Override
    public FaqAdapter.FaqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FaqViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final FaqAdapter.FaqViewHolder holder, int position) {
        Faq faq = faqs.get(position);
        holder.bindTo(faq);
    }


    public final class FaqViewHolder extends RecyclerView.ViewHolder {


        public FaqViewHolder(@NonNull View itemView) {
            super(itemView);
            // The listener is set once per holder rather than in bindTo, so the item is resolved
            // at tap time from the holder's current position instead of being captured at bind
            // time.
            itemView.getRootView().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            // Skips taps while the holder has no adapter position, which would
                            // otherwise reach faqs.get as -1.
                            if (onItemClickListener != null && FaqViewHolder.this.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION)
                                onItemClickListener.onItemClick(faqs.get(FaqViewHolder.this.getAbsoluteAdapterPosition()));
                        }
                    }
            );

        }


        public final void bindTo(@NonNull Faq faq) {
            Intrinsics.checkNotNullParameter(faq, "faq");

            TextView questionView = (AppCompatTextView) this.itemView.findViewById(R.id.tvFaq);
            Intrinsics.checkNotNullExpressionValue(questionView, "itemView.tvFaq");
            String question = faq.getQuestion();
            // Compact mode separates block elements with single newlines. A null question sets
            // null text, which clears whatever a recycled row showed before.
            questionView.setText(question != null ? HtmlCompat.fromHtml(question, HtmlCompat.FROM_HTML_MODE_COMPACT) : null);
        }
    }

    @Override
    public int getItemCount() {
        return faqs.size();
    }

    public FaqAdapter(List<Faq> faqs) {
        this.faqs = faqs;
    }

    public interface FaqClickListener {
        void onItemClick(Faq it);
    }
}

/*
 * Shows a card's transaction history, one row per CardTransaction, with its date, type, purchase
 * amount, bonus points earned and spent, and a nested list of its products. Each bind builds a
 * fresh ProductAdapter and LinearLayoutManager for the row's inner RecyclerView and fills it from
 * the transaction's product list. Row taps report the transaction and its layout position to an
 * optional listener.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.CardProduct;
import ru.pelvonor.farmakopeika.domain.models.CardTransaction;

public final class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {

    /**
     * While this is null, taps on history rows are ignored.
     */
    public TransactionClickListener onItemClickListener;
    public ArrayList<CardTransaction> transactions;


    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public TransactionAdapter(ArrayList<CardTransaction> list) {
        transactions = list;
    }

    @NonNull
    @Override
    public TransactionAdapter.TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TransactionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_history,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final TransactionAdapter.TransactionViewHolder holder, int position) {


        CardTransaction card = transactions.get(position);
        holder.bindTo(card);
    }


    public final class TransactionViewHolder extends RecyclerView.ViewHolder {

        public TransactionViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.getRootView().setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {

                            // A holder without an adapter position reports nothing, so
                            // transactions.get never sees -1. The position passed to the listener
                            // is the layout position.
                            if (onItemClickListener != null && TransactionViewHolder.this.getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION)
                                onItemClickListener.onItemClick(transactions.get(TransactionViewHolder.this.getAbsoluteAdapterPosition()), TransactionViewHolder.this.getLayoutPosition());
                        }
                    }
            );
        }


        public final void bindTo(@NonNull CardTransaction card) {

            Intrinsics.checkNotNullParameter(card, "card");
            // Starts empty, so the inner list shows nothing until the card's products, if there
            // are any, are assigned at the end of binding.
            ProductAdapter productAdapter = new ProductAdapter(new ArrayList());

            // Amounts are always shown with a dot as the decimal separator
            String defaultProductPrice = String.format("%.02f", new Object[]{card.getTotal_products_price()});
            Intrinsics.checkNotNullExpressionValue(defaultProductPrice, "java.lang.String.format(format, *args)");
            // Uses the same default-locale formatting as ProductAdapter, so a total of 1234.5
            // becomes 1234.50 whichever decimal mark the locale uses.
            String productPrice = StringsKt.replace(defaultProductPrice, ",", ".", false);

            // The debit amount is shown as points earned, and the credit amount below it as points
            // spent.
            String formattedBonusEarned = String.format("%.02f", new Object[]{card.getBonus_card_debit()});
            Intrinsics.checkNotNullExpressionValue(formattedBonusEarned, "java.lang.String.format(format, *args)");
            String bonusEarned = StringsKt.replace(formattedBonusEarned, ",", ".", false);

            String formattedBonusSpend = String.format("%.02f", new Object[]{card.getBonus_card_credit()});
            Intrinsics.checkNotNullExpressionValue(formattedBonusSpend, "java.lang.String.format(format, *args)");
            String bonusSpend = StringsKt.replace(formattedBonusSpend, ",", ".", false);


            TextView dateView = (TextView) this.itemView.findViewById(R.id.tvHistoryDate);
            Intrinsics.checkNotNullExpressionValue(dateView, "tvHistoryDate");
            String date = card.getDate();
            // A missing date or type is shown as empty text, which also overwrites what a recycled
            // row displayed before.
            if (date == null) {
                date = "";
            }

            dateView.setText(date);
            TextView textView = (TextView) this.itemView.findViewById(R.id.tvHistoryStatus);
            Intrinsics.checkNotNullExpressionValue(textView, "tvHistoryStatus");
            String type = card.getType();
            if (type == null) {
                type = "";
            }

            textView.setText(type);

            textView = (TextView) this.itemView.findViewById(R.id.tvHistoryAmount);
            Intrinsics.checkNotNullExpressionValue(textView, "tvHistoryAmount");
            textView.setText(productPrice + " ₽");


            textView = (TextView) this.itemView.findViewById(R.id.tvHistoryEarned);
            Intrinsics.checkNotNullExpressionValue(textView, "tvHistoryEarned");
            textView.setText(bonusEarned + " баллов");

            textView = (TextView) this.itemView.findViewById(R.id.tvHistorySpent);
            Intrinsics.checkNotNullExpressionValue(textView, "tvHistorySpent");
            textView.setText(bonusSpend + " баллов");

            RecyclerView historyItems = (RecyclerView) this.itemView.findViewById(R.id.rvHistoryItems);
            Intrinsics.checkNotNullExpressionValue(historyItems, "rvHistoryItems");
            // A new layout manager is set on every bind, replacing the one left over from the
            // row's previous use.
            historyItems.setLayoutManager(new LinearLayoutManager(this.itemView.getContext()));

            historyItems = (RecyclerView) this.itemView.findViewById(R.id.rvHistoryItems);
            Intrinsics.checkNotNullExpressionValue(historyItems, "rvHistoryItems");
            // The adapter is attached before its data is filled in, so the notifyDataSetChanged
            // call below is what makes the products appear.
            historyItems.setAdapter(productAdapter);
            List<CardProduct> product = card.getProducts();


            // With no product list, the inner list stays on the empty adapter. Otherwise the
            // card's list becomes the backing list by reference and the inner list is redrawn.
            if (product != null) {
                Intrinsics.checkNotNullParameter(product, "product");
                productAdapter.products = (ArrayList<CardProduct>) product;
                productAdapter.notifyDataSetChanged();
            }

        }
    }


    public interface TransactionClickListener {
        void onItemClick(CardTransaction it, int layoutPosition);
    }
}

/*
 * Shows CardProduct entries, as listed inside each TransactionAdapter row, with the product name,
 * quantity times unit price, and line total in rubles. Both amounts are formatted to two decimals
 * with a dot separator before they are placed in the row's text views.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.CardProduct;

public final class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    public ArrayList<CardProduct> products;

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Uses the given list by reference. TransactionAdapter starts this adapter with an empty list,
     * then assigns the card's product list to the products field directly and notifies.
     */
    public ProductAdapter(ArrayList<CardProduct> list) {
        products = list;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.subitem_card_history,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ProductViewHolder holder, int position) {
        CardProduct card = products.get(position);
        holder.bindTo(card);
    }

    public final class ProductViewHolder extends RecyclerView.ViewHolder {

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public final void bindTo(@NonNull CardProduct product) {

            Intrinsics.checkNotNullParameter(product, "product");
            // Prices are always shown with a dot as the decimal separator
            String formattedPrice = String.format("%.02f", product.getPrice());
            Intrinsics.checkNotNullExpressionValue(formattedPrice, "String.format(\"%.02f\", product.price)");
            // %.02f follows the default locale, which may write a comma, so 12.5 can become 12,50
            // and then 12.50 here. No grouping separator is produced, so any comma can only be the
            // decimal mark.
            String price = StringsKt.replace(formattedPrice, ",", ".", false);

            String formattedTotalPrice = String.format("%.02f", product.getTotal_price());
            Intrinsics.checkNotNullExpressionValue(formattedTotalPrice, "String.format(\"%.02f\", product.total_price)");
            String totalPrice = StringsKt.replace(formattedTotalPrice, ",", ".", false);


            TextView titleView = (TextView) this.itemView.findViewById(R.id.tvHistoryOperationTitle);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.tvHistoryOperationTitle");
            titleView.setText(product.getName());
            TextView textView = (TextView) this.itemView.findViewById(R.id.tvHistoryOperationSubItemAmountAndPricePerItem);


            Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvHistoryOperat…ItemAmountAndPricePerItem");
            Double quantity = product.getQuantity();
            // The int cast cuts the quantity down to an integer, so 2.0 shows as 2 and 2.9 also as
            // 2. It is followed by the unit price, as in 2 x 12.50.
            textView.setText((quantity != null ? Integer.valueOf((int) quantity.doubleValue()) : null) + " x " + price);
            textView = (TextView) this.itemView.findViewById(R.id.tvHistoryOperationSubItemTotalPrice);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvHistoryOperationSubItemTotalPrice");
            // The ruble sign follows the line total, e.g. 25.00 ₽.
            textView.setText(totalPrice + " ₽");

        }
    }
}

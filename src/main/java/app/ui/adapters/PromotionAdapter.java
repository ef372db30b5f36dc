/*
 * Lists promotions, each showing a description, the discounted total, the crossed-out total before
 * discount, a nested vertical list of its products and an add-to-basket button. Each bind creates
 * a new PromoProductAdapter for that row and stores it in the shared promoProductAdapter field.
 * That field therefore points at the nested adapter of the most recently bound row. The button
 * calls the listener with goToBasket true when its label equals the make-order text. Otherwise it
 * calls the listener with false and switches the button to its in-basket look.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.common.view.UiExtensions;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.PromoProduct;
import ru.pelvonor.farmakopeika.domain.models.Promotion;

/**
 * Адаптер для списка акционных условий
 */
public final class PromotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The button handler reads this list by position, so it must stay in step with the rows shown.
     */
    public List<Promotion> promotions;
    public PromoProductAdapter promoProductAdapter;
    /**
     * While this is null, clicks send nothing, though the else branch still switches the button's
     * look.
     */
    public OnPromotionAddListener promotionAddListener;

    /**
     * Обработчик для добавления в корзину условий
     */
    public interface OnPromotionAddListener {
        /**
         * Добавить условия в корзину
         * @param promotion {@link Promotion}
         * @param goToBasket перейти в корзину
         */
        void onAddToBasket(Promotion promotion, boolean goToBasket);
    }

    public PromotionAdapter(List<Promotion> promotions) {
        this.promotions = promotions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PromotionViewHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PromotionViewHolder viewholder = (PromotionViewHolder) holder;

        Promotion promotion = this.promotions.get(position);

        TextView tvPromoDescription = (TextView) viewholder.itemView.findViewById(R.id.tvPromoDescription);
        tvPromoDescription.setText(promotion.getDescription());

        TextView tvPrice = (TextView) viewholder.itemView.findViewById(R.id.tvPrice);
        String format = String.format("%.2f", Arrays.copyOf(new Object[]{promotion.getTotalAfterDiscount()}, 1));
        tvPrice.setText(format);

        TextView tvPriceBeforeReversed = (TextView) viewholder.itemView.findViewById(R.id.tvPriceBeforeFrom);
        TextView tvPriceBeforeFrom = (TextView) viewholder.itemView.findViewById(R.id.tvPriceBeforeFrom);

        Object[] args = {promotion.getTotalBeforeDiscount()};
        String string = String.format("%.2f", java.util.Arrays.copyOf(args, 1));

        // The before-discount sum goes into the label_sum_products_from template, so a total of
        // 320 is inserted as the text 320.00, or 320,00 under a comma locale.
        tvPriceBeforeReversed.setText(tvPriceBeforeFrom.getResources()
                .getString(R.string.label_sum_products_from, string));
        TextView tvPriceBeforeReversed2 = (TextView) viewholder.itemView.findViewById(R.id.tvPriceBeforeFrom);
        // 16 is Paint.STRIKE_THRU_TEXT_FLAG, crossing out the pre-discount sum.
        tvPriceBeforeReversed2.setPaintFlags(16);

        ArrayList<PromoProduct> promoItems = new ArrayList<>();
        // A fresh nested adapter is made on every bind. Earlier rows keep theirs through their own
        // RecyclerView, but the field loses the earlier reference.
        this.promoProductAdapter = new PromoProductAdapter(promoItems);
        RecyclerView rvPromoItems = (RecyclerView) viewholder.itemView.findViewById(R.id.rvPromoItems);
        Context context = viewholder.itemView.getContext();
        // The layout manager is also replaced on each bind, so a recycled row gets a new one every
        // time.
        rvPromoItems.setLayoutManager(new LinearLayoutManager(context));

        RecyclerView rvPromoItems2 = (RecyclerView) viewholder.itemView.findViewById(R.id.rvPromoItems);
        PromoProductAdapter promoProductAdapter = this.promoProductAdapter;
        rvPromoItems2.setAdapter(promoProductAdapter);

        PromoProductAdapter promoProductAdapter2 = this.promoProductAdapter;
        List<PromoProduct> p = promotion.getProducts();
        // The list is assigned after setAdapter, so notifyDataSetChanged is what makes the nested
        // list show the promotion's products.
        promoProductAdapter2.products = p;
        promoProductAdapter2.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.promotions.size();
    }

    /**
     * ViewHolder для условий
     */
    public final class PromotionViewHolder extends RecyclerView.ViewHolder {

        public PromotionViewHolder(View itemView) {
            super(itemView);
            Button btnAddToBasket = (Button) itemView.findViewById(R.id.btnAddPromoToBasket);
            btnAddToBasket.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Button btnAddPromoToBasket = (Button) itemView.findViewById(R.id.btnAddPromoToBasket);
                    CharSequence currentText = btnAddPromoToBasket.getText();
                    Button btnAddPromoToBasket2 = (Button) itemView.findViewById(R.id.btnAddPromoToBasket);
                    String string = btnAddPromoToBasket2.getResources().getString(R.string.btn_make_order);

                    // The decision rests on the visible label text. A label equal to the
                    // make-order string means add and open the basket; any other label means add
                    // and stay.
                    if (Objects.equals(currentText.toString(), string)) {
                        OnPromotionAddListener listener = PromotionAdapter.this.promotionAddListener;
                        // NO_POSITION shows up when a row is being removed or is not yet laid out,
                        // and promotions.get would fail on it.
                        if (listener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                            listener.onAddToBasket(PromotionAdapter.this.promotions.get(getAbsoluteAdapterPosition()), true);
                        }
                    } else {
                        OnPromotionAddListener listener = PromotionAdapter.this.promotionAddListener;
                        if (listener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                            listener.onAddToBasket(PromotionAdapter.this.promotions.get(getAbsoluteAdapterPosition()), false);
                        }
                        Button btnAddPromoToBasket3 = (Button) itemView.findViewById(R.id.btnAddPromoToBasket);
                        // The in-basket look is applied even when no listener is set or the
                        // position is invalid.
                        UiExtensions.setInBasket(btnAddPromoToBasket3, true);
                    }
                }
            });
        }
    }
}

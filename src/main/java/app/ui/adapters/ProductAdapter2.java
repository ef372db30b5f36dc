/*
 * Fills order-item rows from item_order_elem with a product's name, expiry date, count, price and
 * photo, plus an optional gift block and an Rx marker. Binding reads only the product at the given
 * position and treats a null product as empty fields. Photos load asynchronously through Coil,
 * with a fallback drawable on error. Clicks are wired once per holder and find the product by the
 * holder's current adapter position. From there the product id goes to the public clickListener.
 */
package app.ui.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.Gift;
import ru.pelvonor.farmakopeika.domain.models.Product;

public final class ProductAdapter2 extends RecyclerView.Adapter {
    /**
     * Read only at click time and may stay null, in which case clicks are ignored.
     */
    public ProductClickListener clickListener;
    /**
     * Must be non-null for getItemCount. Elements may be null.
     */
    public List<Product> products;
    public ProductAdapter2(List<Product> products) {
        super();
        this.products = products;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductViewHolder holder = (ProductViewHolder)viewHolder;
        Product product = (Product)this.products.get(position);
        TextView nameView = (TextView)holder.itemView.findViewById(R.id.tvGoodName);
        nameView.setText(product != null ? product.getName() : null);
        Long expirationDate;
        if (product != null) {
            Long productExpirationDate = product.getExpirationDate();
            expirationDate = productExpirationDate;
        } else {
            expirationDate = null;
        }
        // The blank branch sets the text to an empty string so a recycled row does not keep an
        // older product's date.
        if (expirationDate != null) {
            TextView periodView = (TextView)holder.itemView.findViewById(R.id.tvPeriod);
            View periodItemView = holder.itemView;
            Context periodContext = periodItemView.getContext();
            Object[] periodArgs = new Object[1];
            // Here product is known to be non-null because expirationDate was only set from a
            // non-null product.
            Long date = product.getExpirationDate();
            // Formats the stored date with the day.month.year pattern before inserting it into
            // placeholder_expiration_date2.
            periodArgs[0] = date != null ? app.common.view.UiExtensions.formatUnixTime(date, "dd.MM.yyyy") : null;
            periodView.setText((CharSequence)periodContext.getString(R.string.placeholder_expiration_date2, periodArgs));
        } else {
            ((TextView)holder.itemView.findViewById(R.id.tvPeriod)).setText((CharSequence)"");
        }
        TextView countView = (TextView)holder.itemView.findViewById(R.id.tvCountProduct);
        View countItemView = holder.itemView;
        // The quantity fills placeholder_good_count. A null product passes null.
        countView.setText((CharSequence)countItemView.getContext().getString(R.string.placeholder_good_count, product != null ? product.getQuantity() : null));
        TextView priceView = (TextView)holder.itemView.findViewById(R.id.tvPrice);
        Float price;
        if (product != null) {
            Float productPrice = product.getPrice();
            price = productPrice;
        } else {
            price = null;
        }

        SpannableString priceText = null;
        // A null price leaves priceText null, so the price view is cleared, not left with a stale
        // value.
        if (price != null) {
            priceText = new SpannableString(app.common.view.UiExtensions.formatCurrencyDefault(price, true,
                    false, 2));
        }

        priceView.setText((CharSequence)priceText);
        // Load the product photo into the image view
        ImageView photoView = (ImageView)holder.itemView.findViewById(R.id.ivGood);
        String photoUrl = product != null ? product.getPhotoUrl() : null;
        Context loaderContext = photoView.getContext();
        coil.ImageLoader imageLoader = coil.Coil.imageLoader(loaderContext);
        Context requestContext = photoView.getContext();
        coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(requestContext);
        requestBuilder.data(photoUrl);
        requestBuilder.target(photoView);
        requestBuilder.error(R.drawable.unavailable_photo);
        // enqueue returns immediately. The image is set on photoView when loading finishes, and
        // the unavailable_photo drawable is shown if it fails.
        imageLoader.enqueue(requestBuilder.build());
        // product cannot be null inside this branch, since a null product makes the condition
        // false. That is why the later product.getGift() calls are not null-guarded.
        if ((product != null ? product.getGift() : null) != null) {
            Group giftGroup = (Group)holder.itemView.findViewById(R.id.groupGift);
            // The gift group is shown and hidden explicitly on every bind because recycled rows
            // may come from a product with a different gift state.
            app.common.view.UiExtensions.show((View)giftGroup);
            Gift gift = product.getGift();
            ((TextView)holder.itemView.findViewById(R.id.tvNameGift)).setText((CharSequence)(gift != null ? gift.getName() : null));
            Gift periodGift = product.getGift();
            // Same pattern as the product date: a gift date fills placeholder_expiration_date2,
            // and a missing one blanks the view.
            if ((periodGift != null ? periodGift.getExpirationDate() : null) != null) {
                TextView giftPeriodView = (TextView)holder.itemView.findViewById(R.id.tvPeriodGift);
                View giftItemView = holder.itemView;
                Context giftContext = giftItemView.getContext();
                Object[] giftPeriodArgs = new Object[1];
                Gift dateGift = product.getGift();
                Long giftExpirationDate = dateGift != null ? dateGift.getExpirationDate() : null;
                giftPeriodArgs[0] = giftExpirationDate != null ? app.common.view.UiExtensions.formatUnixTime(giftExpirationDate, "dd.MM.yyyy") : null;
                giftPeriodView.setText((CharSequence)giftContext.getString(R.string.placeholder_expiration_date2, giftPeriodArgs));
            } else {
                ((TextView)holder.itemView.findViewById(R.id.tvPeriodGift)).setText((CharSequence)"");
            }

            // Gifts are shown as free
            TextView giftPriceView = (TextView)holder.itemView.findViewById(R.id.tvGiftPrice);
            float giftPrice = 0.0F;
            giftPriceView.setText((CharSequence)app.common.view.UiExtensions.formatCurrency(giftPrice, true, false));
            TextView giftCountView = (TextView)holder.itemView.findViewById(R.id.tvGiftCount);
            Context giftCountContext = giftCountView.getContext();
            Object[] giftCountArgs = new Object[1];
            Gift countGift = product.getGift();
            // The gift's own quantity fills the same count template used for products.
            giftCountArgs[0] = countGift != null ? countGift.getQuantity() : null;
            giftCountView.setText((CharSequence)giftCountContext.getString(R.string.placeholder_good_count, giftCountArgs));
        } else {
            Group giftGroup = (Group)holder.itemView.findViewById(R.id.groupGift);
            app.common.view.UiExtensions.hide((View)giftGroup);
        }

        View rxItemView = holder.itemView;
        TextView rxView = (TextView)rxItemView.findViewById(R.id.tvIsRx);
        int visibility;
        // areEqual compares null-safely. isRx() returning true gives 0 (View.VISIBLE), while false
        // or null gives 8 (View.GONE).
        if (Intrinsics.areEqual(product != null ? product.isRx() : null, true)) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        rxView.setVisibility(visibility);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_elem, parent, false);
        return (RecyclerView.ViewHolder)(new ProductAdapter2.ProductViewHolder(view));
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    public interface ProductClickListener {
        void onProductClick(Integer productId);
    }

    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        public ProductViewHolder(View itemView) {
            super(itemView);
            // Registered once per holder rather than per bind, so the listener must look up its
            // product at click time.
            itemView.getRootView().setOnClickListener( new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    ProductAdapter2.ProductClickListener listener = ProductAdapter2.this.clickListener;
                    // The position is read when the click happens, so it reflects moves or
                    // removals since the last bind.
                    int position = ProductViewHolder.this.getAbsoluteAdapterPosition();
                    // NO_POSITION appears while the holder has no valid adapter position. Skipping
                    // it avoids indexing the list with -1.
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        Product clickedProduct = (Product)ProductAdapter2.this.products.get(position);
                        // A null product passes a null id to the callback.
                        listener.onProductClick(clickedProduct != null ? clickedProduct.getId() : null);
                    }
                }
            });
        }
    }
}

/*
 * Shows promotion products, each with a photo loaded through Coil, a name and a minimum price with
 * two decimals. The products field is public and may be reassigned directly. Whoever does so must
 * call notifyDataSetChanged afterwards, as PromotionAdapter does for its nested lists.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.domain.models.PromoProduct;

/**
 * Адаптер для списка товаров по акции
 */
public final class PromoProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<PromoProduct> products;

    public PromoProductAdapter(List<PromoProduct> promoItems) {
        this.products = promoItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PromoProductViewHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_good_in_promotion, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PromoProductViewHolder viewholder = (PromoProductViewHolder) holder;

        PromoProduct promoProduct = this.products.get(position);

        ImageView ivGoodInPromo = (ImageView) viewholder.itemView.findViewById(R.id.ivGoodInPromo);
        coil.ImageLoader imageLoader = coil.Coil.imageLoader(ivGoodInPromo.getContext());
        Context context = ivGoodInPromo.getContext();
        coil.request.ImageRequest.Builder imageRequest = new coil.request.ImageRequest.Builder(context);
        imageRequest.data(promoProduct.getPhotoUrl());
        // Placeholder and error use the same unavailable-photo drawable, so a missing or failing
        // URL still shows an image. The request targets the view, so a rebind issues a new request
        // for that view.
        imageLoader.enqueue(imageRequest.target(ivGoodInPromo).placeholder(R.drawable.unavailable_photo).error(R.drawable.unavailable_photo).build());

        TextView tvPromoGoodName = (TextView) viewholder.itemView.findViewById(R.id.tvPromoGoodName);
        tvPromoGoodName.setText(promoProduct.getName());

        TextView tvGoodPromoPrice = (TextView) viewholder.itemView.findViewById(R.id.tvGoodPromoPrice);
        // %.2f uses the default locale, so 149.5 shows as 149.50 or as 149,50 depending on the
        // device settings.
        String format = String.format("%.2f", Arrays.copyOf(new Object[]{promoProduct.getCurrentMinPrice()}, 1));
        tvGoodPromoPrice.setText(format);
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    /**
     * ViewHolder для товара по акции
     */
    public final class PromoProductViewHolder extends RecyclerView.ViewHolder {

        public PromoProductViewHolder(View itemView) {
            super(itemView);
        }
    }
}

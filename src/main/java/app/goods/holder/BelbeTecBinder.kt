/*
 * Fills one recycled goods list row from a Good item and serves as the adapter delegate's bind
 * callback, since it is a function of the payload list. A single pass sets the name, then the
 * price, then the promotion labels and N+1 badges, then availability, prescription, photo, gift,
 * expiry, favorite, basket button and advert icon. Every pass reads the holder's current item and
 * writes into its container view. Because rows are reused, most branches set a view's visibility
 * both ways rather than only showing it. Click handlers receive this binder, giving them access to
 * adSettings and the holder.
 */
package app.goods.holder

import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import app.common.view.formatCurrencyDefault
import app.common.view.buttonGoodOnRequest as styleGoodOnRequestButton
import app.common.view.buttonInBasket as styleInBasketButton
import coil.load
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import kotlinx.android.synthetic.main.item_good.view.*
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.domain.models.Creative
import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.domain.models.Promotion
import ru.pelvonor.farmakopeika.domain.models.PromotionType
import ru.pelvonor.farmakopeika.ui.common.view.TriangleView
import timber.log.Timber

class BelbeTecBinder(
    @JvmField val adSettings: ActionsBinder,
    val holder: AdapterDelegateLayoutContainerViewHolder<Good>
) : (List<Any>) -> Unit {
    /**
     * Payloads are ignored, so every call rebinds the whole row; holder.run provides item,
     * containerView, itemView and getString.
     */
    override fun invoke(payloads: List<Any>) = holder.run {
        val binding = containerView

        binding.tvGoodName.text = item.name

        // Only the first DISCOUNT_PRODUCT promotion's totals are shown; a missing total becomes an
        // empty string rather than hiding the view.
        val discount = item.promotions.filter { it.typeEnum == PromotionType.DISCOUNT_PRODUCT }
        binding.ivDiscount.isVisible = discount.isNotEmpty()

        discount.takeIf { it.isNotEmpty() }?.let {
            binding.tvPrevPrice.text = it.first().totalBeforeDiscount
                ?.let { price -> price.toFloat().formatCurrencyDefault(isRoundPrice = true) }
                ?: ""
            // Assigning rather than OR-ing leaves strike-through as the only paint flag on the old
            // price.
            binding.tvPrevPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvPrevPrice.isVisible = true
            binding.tvPrice.text = it.first().totalAfterDiscount
                ?.let { price -> price.toFloat().formatCurrencyDefault(isRoundPrice = true) }
                ?: ""
            binding.tvPriceFrom.isVisible = true
        } ?: run {
            // Without a discount, the price comes from minPrice, and the "from" label appears only
            // when minPrice exists.
            binding.tvPrevPrice.isVisible = false
            binding.tvPrice.text =
                item.minPrice?.formatCurrencyDefault(isRoundPrice = true) ?: ""
            binding.tvPriceFrom.isVisible = item.minPrice != null
        }
        Timber.d("mainFragmentInfo ${item}")

        val promoList = item.promotions.filter { it.typeEnum == PromotionType.SET_PRODUCT }
        itemView.ivPromotion.isVisible = promoList.isNotEmpty()
        itemView.llPromoInfo.isVisible = promoList.isNotEmpty()
        if (promoList.isNotEmpty()) {
            // One set promotion shows its own name, while two or more share a generic label; the
            // click listener gets the whole list.
            itemView.tvPromoName.text =
                if (promoList.size == 1) promoList.first().name else getString(R.string.label_discount_set_products)
            itemView.llPromoInfo.setOnClickListener {
                ListClickListener(promoList, this@BelbeTecBinder).onClick(it)
            }
        }

        // Clearing first keeps badges from a previous item from piling up when the row is reused.
        itemView.linearNPlusOneIconContainer.removeAllViews()
        val nPlusOnePromoList = item.promotions.filter { it.typeEnum == PromotionType.N_PLUS_ONE_OS }.takeIf { it.isNotEmpty() }
        // A promotion with amountFrom 2 yields the badge "3+1". Promotions with equal amounts
        // collapse into one badge, and those with a null amountFrom add none.
        val nPlusOneList = nPlusOnePromoList?.mapNotNull { promo -> promo.amountFrom?.let {amount -> "${amount + 1}+1" } }?.distinct()
        if (nPlusOnePromoList?.isNotEmpty() == true){
            itemView.linearNPlusOneIconContainer.isVisible = true
            // Badges are inflated with attachToRoot false so they can be cast to TextView and then
            // added explicitly.
            val inflater = LayoutInflater.from(binding.context)
            nPlusOneList?.forEach { item ->
                (itemView.linearNPlusOneIconContainer
                    .let { container -> inflater.inflate(R.layout.item_promo_n_plus_one_icon, container, false) } as TextView)
                    .apply { text = item }.let { itemView.linearNPlusOneIconContainer.addView(it) }
            }
        }


        // A null isDeliveryAvailable is treated the same as false.
        if (item.isDeliveryAvailable == true) {
            binding.tvDelivery.text =
                binding.tvDelivery.context.getString(R.string.placeholder_in_stock_have)
            binding.tvDelivery.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_car, 0, 0, 0)
        } else {
            binding.tvDelivery.text =
                binding.tvDelivery.context.getString(R.string.placeholder_in_stock_not_have)
            binding.tvDelivery.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_car_gray, 0, 0, 0)
        }

        // Only a count of exactly 0 picks the "not in pharmacies" text; any other value, including
        // null, is formatted into the "have" placeholder.
        binding.tvCountPharmacy.text =
            item.countPharmacies?.takeIf { it == 0 }?.let { binding.tvCountPharmacy.context.getString(R.string.placeholder_in_pharm_not_have) }
                ?: run{
                    binding.tvCountPharmacy.context.getString(
                        R.string.placeholder_in_pharm_have,
                        item.countPharmacies
                    )
                }

        binding.tvIsRx.isVisible = item.isRx == true

        // Coil shows the same drawable while loading and on failure.
        binding.ivGood.load(item.photoUrl) {
            placeholder(R.drawable.unavailable_photo)
            error(R.drawable.unavailable_photo)
        }

        if (item.gift != null) {
            binding.tvNameGift.text = item.gift?.name
            binding.groupGift.isVisible = true
        } else {
            binding.groupGift.isVisible = false
        }

        // The expiry marker shows whenever any expiration date is set, whatever its value.
        binding.ivExpired.isVisible = item.expirationDate != null

        if (item.isFavorite) {
            binding.ivFavorites.setColor(R.color.colorBlue)
        } else {
            binding.ivFavorites.setColor()
        }

        // This styling must come first, because the on-request check below restyles the same
        // button and overrides it.
        if (item.isBasket) {
            binding.btnInBasket.styleInBasketButton(true)
        } else {
            binding.btnInBasket.styleInBasketButton(false)
        }

        // Neither delivery nor any pharmacy stock: the good is only available on request
        if (item.isDeliveryAvailable != true
            && (item.countPharmacies?.let { it == 0} ?: true)
        ) binding.btnInBasket.styleGoodOnRequestButton()

        // The advert icon appears only when both onCreativeClick and item.creative are non-null;
        // otherwise it is hidden.
        adSettings.onCreativeClick?.let { _ ->
            item.creative
        }?.let { creative ->
            binding.ivGoodAdvertisement.isVisible = true
            binding.ivGoodAdvertisement.setOnClickListener {
                CreativeClickListener(creative, it, this@BelbeTecBinder).onClick(it)
            }
        } ?: run {
            binding.ivGoodAdvertisement.isVisible = false
        }
    }

}

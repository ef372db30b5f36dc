/*
 * Binds a list of goods to RecyclerView cards, with an optional loading row, and forwards taps on
 * each card to listeners set by the owner. onBindViewHolder rebuilds every part of a card from its
 * Good on each bind: price or discount, delivery and pharmacy availability, image, gift, favorite
 * and basket state, set and N+1 promotions, and the advertisement marker. GoodViewHolder attaches
 * its click handlers once, when it is created, and looks up the good by adapter position only when
 * a tap happens. updateBasket syncs each good's isBasket flag with a basket list and then rebinds
 * every row so the basket buttons redraw.
 */
package app.ui.adapters

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.common.view.formatCurrency
import app.common.view.buttonGoodOnRequest
import app.common.view.buttonInBasket
import app.payment.showEridDialog
import app.ui.paging.BaseLoadingAdapter
import coil.load
import kotlinx.android.synthetic.main.item_goods.view.*
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.domain.models.Promotion
import ru.pelvonor.farmakopeika.domain.models.PromotionType

class GoodsSaleAdapter(
    private val context: Context,
    var goods: ArrayList<Good>
) : BaseLoadingAdapter() {
    var basket: List<Good> = ArrayList()
    var listener: GoodActionListener? = null
    var favoriteListener: FavoriteListener? = null
    var selectedGoods: List<Good> = emptyList()

    /**
     * When false, the gift group is always hidden. When true, it is shown only for goods that have
     * a gift, as settled at the end of onBindViewHolder.
     */
    var showGifts: Boolean = false

    /**
     * getItemCount returns goods.size, so the loading row takes the last index of goods itself:
     * while loading is true, the last element is drawn with the loading layout instead of a card.
     */
    override fun getItemViewType(position: Int): Int {
        return if (loading && position == goods.size - 1) LOADING_ITEM else GOOD_ITEM
    }

    override fun getItemCount(): Int {
        return goods.size
    }

    /**
     * Any view type other than LOADING_ITEM falls back to the card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LOADING_ITEM -> {
                BaseViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_loading,
                        parent,
                        false
                    )
                )
            }
            GOOD_ITEM -> {
                GoodViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_goods,
                        parent,
                        false
                    )
                )
            }
            else -> {
                GoodViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_goods,
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * Only cards are bound; the loading row gets nothing. Holders are recycled, so every
     * visibility and text below is set in both branches rather than only when a condition holds.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is GoodViewHolder) {
            val good = goods[position]

            with(holder.itemView) {
                tvGoodName.text = good.name

                // Only the first DISCOUNT_PRODUCT promotion is used. For example, 500 before and
                // 400 after shows a struck-through 500 next to 400. A null total leaves that text
                // empty.
                val discounts =
                    good.promotions.filter { it.typeEnum == PromotionType.DISCOUNT_PRODUCT }
                ivDiscount.isVisible = discounts.isNotEmpty()
                if (discounts.isNotEmpty()) {
                    tvPrevPrice.text =
                        discounts[0].totalBeforeDiscount?.let { formatCurrency(it.toFloat(), true, false) } ?: ""
                    // Assigning the flag, rather than OR-ing it in, leaves strike-through as the
                    // only paint flag on this view.
                    tvPrevPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    tvPrevPrice.isVisible = true
                    tvPrice.text =
                        discounts[0].totalAfterDiscount?.let { formatCurrency(it.toFloat(), true, false) } ?: ""
                    tvPriceFrom.isVisible = true
                } else {
                    tvPrevPrice.isVisible = false
                    // With no minPrice, the price text is empty and the "from" label is hidden.
                    tvPrice.text = good.minPrice?.let { formatCurrency(it, true, false) } ?: ""
                    tvPriceFrom.isVisible = good.minPrice != null
                }
                if (good.isDeliveryAvailable == true) {
                    tvDelivery.text = tvDelivery.context.getString(R.string.placeholder_in_stock_have)
                    tvDelivery.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_car_blue, 0, 0, 0)
                } else {
                    tvDelivery.text = tvDelivery.context.getString(R.string.placeholder_in_stock_not_have)
                    tvDelivery.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_car_gray, 0, 0, 0)
                }
                val pharmacies = good.countPharmacies
                // Only an exact zero picks the "not in pharmacies" text. Any other value, null
                // included, goes to the formatted string.
                tvCountPharmacy.text = when {
                    pharmacies == 0 -> {
                        tvCountPharmacy.context.getString(R.string.placeholder_in_pharm_not_have)
                    }
                    else -> {
                        tvCountPharmacy.context.getString(
                            R.string.placeholder_in_pharm_have,
                            good.countPharmacies
                        )
                    }
                }
                tvIsRx.isVisible = (good.isRx == true)

                val image = ivGood
                val url = good.photoUrl
                image.load(url) {
                    placeholder(R.drawable.unavailable_photo)
                    error(R.drawable.unavailable_photo)
                }

                // Only the gift name is filled here. The group's visibility is overwritten after
                // this block.
                if (showGifts) {
                    if (good.gift != null) {
                        tvNameGift.text = good.gift?.name
                    } else {
                        groupGift.isVisible = false
                    }
                }

                // The expired icon depends only on whether a date is present, not on its value.
                ivExpired.isVisible = good.expirationDate != null

                if (good.isFavorite) {
                    ivFavorites.setColor(R.color.colorBlue)
                } else {
                    ivFavorites.setColor()
                }

                if (good.isBasket) {
                    btnInBasket.buttonInBasket(true)
                } else {
                    btnInBasket.buttonInBasket(false)
                }

                // && binds tighter than ||. The card counts as available when delivery is on, or
                // when the pharmacy count is non-null and non-zero. For example, no delivery with
                // 3 pharmacies gives true, and no delivery with a null count gives false. The
                // result overrides the price and "from" visibility set above.
                val isVisible =
                    good.isDeliveryAvailable == true || good.countPharmacies != 0 && good.countPharmacies != null
                tvPrice.isVisible = isVisible
                tvPriceFrom.isVisible = isVisible
                btnInBasket.isVisible = isVisible

                // The basket button's click handler tells this request mode apart by the button's
                // text.
                if (!isVisible) {
                    btnInBasket.buttonGoodOnRequest()
                }

                val promotions =
                    good.promotions.filter { it.typeEnum == PromotionType.SET_PRODUCT }
                ivPromotion.isVisible = promotions.isNotEmpty()
                llPromoInfo.isVisible = promotions.isNotEmpty()
                if (promotions.isNotEmpty()) {
                    // One set promotion shows its own name. Two or more show a shared generic
                    // label.
                    val text: String? = if (promotions.size == 1) {
                        promotions[0].name
                    } else {
                        tvPromoName.context.getString(R.string.label_discount_set_products)
                    }
                    tvPromoName.text = text
                }

                // Очищаем контейнер перед обновлением
                linearNPlusOneIconContainer.removeAllViews()

                val nPlusOnePromotions = good.promotions.filter {
                    it.typeEnum == PromotionType.N_PLUS_ONE_OS
                }
                // Each amountFrom N becomes the label "(N-1)+1", so 3 gives "2+1". toInt truncates
                // any fraction, a null amountFrom is skipped, and distinct drops repeated labels.
                val quantity = if (nPlusOnePromotions.isNotEmpty()) {
                    nPlusOnePromotions.mapNotNull {
                        it.amountFrom?.let { amount ->
                            "${amount.toInt() - 1}+1"
                        }
                    }.distinct()
                } else null

                if (nPlusOnePromotions.isNotEmpty()) {
                    linearNPlusOneIconContainer.isVisible = true
                    // The badges are inflated with the adapter's own context, not the parent's.
                    val inflater = LayoutInflater.from(this@GoodsSaleAdapter.context)
                    quantity?.forEach { value ->
                        val view = inflater.inflate(
                            R.layout.item_promo_n_plus_one_icon,
                            linearNPlusOneIconContainer,
                            false
                        ) as TextView
                        view.text = value
                        linearNPlusOneIconContainer.addView(view)
                    }
                }

                val advertisement = good.creative
                // A tap on this icon opens the marker dialog handled by ADVERTISEMENT below.
                ivGoodAdvertisement.isVisible = advertisement != null
            }

            // This has the final say on gift visibility, after the partial handling inside the
            // block above.
            holder.itemView.groupGift.isVisible = showGifts && good.gift != null
        }
    }

    /**
     * Membership is tested with contains, so it relies on Good.equals. Each row is notified
     * separately, so the basket state set at bind time is redrawn for all rows.
     */
    fun updateBasket(products: List<Good>) {
        basket = products
        repeat(goods.size) {
            goods[it].isBasket = products.contains(goods[it])
            notifyItemChanged(it)
        }
    }

    /**
     * Handlers are attached once per holder. The good is read with getOrNull at tap time, so a
     * holder with no position (-1) or a stale index does nothing.
     */
    inner class GoodViewHolder(itemView: View) : ViewHolder(itemView) {
        init {
            // At construction the item view has no parent yet, so rootView is the item view
            // itself.
            itemView.rootView.setOnClickListener(GoodClickListener(GoodClick.GOODS_CARD))
            itemView.btnAnalog.setOnClickListener(GoodClickListener(GoodClick.BUTTON_ANALOG))
            itemView.btnInBasket.setOnClickListener {

                // The action is chosen by comparing the button's current text with string
                // resources. The make-order text sends onBasketToggle(good, true), the request
                // text sends onRequestGood, and any other text sends onBasketToggle(good, false).
                if(itemView.btnInBasket.text.toString() == itemView.btnInBasket.resources.getString(R.string.btn_make_order)){

                    goods.getOrNull(absoluteAdapterPosition)?.let { listener?.onBasketToggle(it, true) }

                } else{
                    if(itemView.btnInBasket.text.toString() == itemView.btnInBasket.resources.getString(R.string.btn_request_good)) {
                        listener?.onRequestGood()

                    } else{

                        goods.getOrNull(absoluteAdapterPosition)?.let { listener?.onBasketToggle(it, false) }
                        // The button switches to its in-basket look right away, without waiting
                        // for updateBasket to rebind.
                        itemView.btnInBasket.buttonInBasket(true)

                    }
                }


            }
            itemView.ivFavorites.setOnClickListener(GoodClickListener(GoodClick.FAVORITES))
            itemView.llPromoInfo.setOnClickListener(GoodClickListener(GoodClick.PROMOTIONS))
            itemView.ivGoodAdvertisement.setOnClickListener(GoodClickListener(GoodClick.ADVERTISEMENT))
        }

        /**
         * One instance per kind of tap, so a single onClick dispatches on the kind it was built
         * with.
         */
        private inner class GoodClickListener(private val goodClick: GoodClick) :
            View.OnClickListener {
            override fun onClick(view: View) {
                when (goodClick) {

                    GoodClick.GOODS_CARD ->
                        goods.getOrNull(absoluteAdapterPosition)?.let { listener?.onItemClick(it) }

                    GoodClick.BUTTON_ANALOG ->
                        goods.getOrNull(absoluteAdapterPosition)?.let { listener?.onAnalogClick(it) }


                    // The isFavorite flag is not changed here, so the icon only changes once the
                    // good is rebound with a new flag.
                    GoodClick.FAVORITES ->
                        goods.getOrNull(absoluteAdapterPosition)?.let {
                            if (it.isFavorite) {
                                favoriteListener?.onRemoveFavorite(it)
                            } else {
                                favoriteListener?.onAddFavorite(it)
                            }
                        }

                    // Uses the same SET_PRODUCT filter as the promo line drawn at bind time.
                    GoodClick.PROMOTIONS ->
                        goods.getOrNull(absoluteAdapterPosition)?.let { good ->
                            listener?.onSetPromotionsClick(
                                good.promotions.filter {
                                    it.typeEnum == PromotionType.SET_PRODUCT
                                }
                            )
                        }

                    GoodClick.ADVERTISEMENT -> {
                        val advertisement = goods.getOrNull(absoluteAdapterPosition)?.creative
                        if (advertisement != null) {
                            val fullLink = advertisement.opf
                            val marker = advertisement.erid
                            // The dialog needs both the link and the marker. If showEridDialog
                            // returns null, nothing is shown.
                            if (fullLink != null && marker != null) {
                                showEridDialog(fullLink, marker, context)?.show()
                            }
                        }
                    }
                }
            }
        }
    }

    private enum class GoodClick {
        GOODS_CARD,
        BUTTON_ANALOG,
        FAVORITES,
        PROMOTIONS,
        ADVERTISEMENT
    }

    /**
     * Callbacks for card, analog, basket, request and set-promotion taps. All of them are skipped
     * while listener is null.
     */
    interface GoodActionListener {

        fun onBasketToggle(goods: Good, isBasket: Boolean)
        fun onRequestGood()

        fun onSetPromotionsClick(promotions: List<Promotion>)
        fun onAnalogClick(goods: Good)


        fun onItemClick(goods: Good)
    }

    /**
     * Receives the favorite toggle, chosen by the good's isFavorite flag at the moment of the tap.
     */
    interface FavoriteListener {
        fun onRemoveFavorite(goods: Good)
        fun onAddFavorite(goods: Good)
    }

    companion object {
        /**
         * View types returned by getItemViewType. Any value other than LOADING_ITEM is inflated as
         * a card.
         */
        private const val LOADING_ITEM = -1
        private const val GOOD_ITEM = 0
    }
}

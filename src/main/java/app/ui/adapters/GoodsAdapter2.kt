/*
 * Shows a list of goods in a RecyclerView and sends each row's user actions to listeners set from
 * outside. onBindViewHolder fills a row from its Good: name, discount or minimum price, promotion
 * badges, stock, photo, gift, favorite tint and basket button state. Click handlers are set once
 * per holder and look up the Good at click time from the current goods list. setBasketProducts
 * sets isBasket on every loaded good and redraws each row. getItemViewType turns the last position
 * into a loading footer while loading is set, and onCreateViewHolder builds a holder for that view
 * type.
 */
package app.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.payment.showEridDialog
import app.ui.paging.BaseLoadingAdapter
import app.common.view.formatCurrencyDefault
import app.common.view.buttonGoodOnRequest as styleGoodOnRequestButton
import app.common.view.buttonInBasket as styleInBasketButton
import coil.load
import kotlinx.android.synthetic.main.item_goods.view.*
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.domain.models.Promotion
import ru.pelvonor.farmakopeika.domain.models.PromotionType

/**
 * Extends BaseLoadingAdapter, which supplies the loading flag and BaseViewHolder used for the
 * footer row.
 */
class GoodsAdapter2(val context: Context, goods: List<Good>) : BaseLoadingAdapter() {

    /**
     * Receives row actions; every call is skipped while actionListener is null.
     */
    interface GoodActionListener {
        fun onRequestGood()
        fun onGoodClick(good: Good, position: Int)
        fun onAnalogClick(good: Good)
        fun onPromoClick(promos: List<Promotion>)
        fun onBasketToggled(good: Good, isKeepInOrder: Boolean)
    }

    /**
     * Receives favorite changes; the heart click picks the method from the good's current
     * isFavorite.
     */
    interface FavoriteListener {
        fun onAddFavorite(good: Good)
        fun onRemoveFavorite(good: Good)
    }

    var actionListener: GoodActionListener? = null
    var favoriteListener: FavoriteListener? = null
    var goods: List<Good> = goods
    /**
     * basketProducts takes this list's value once, at construction, so assigning initialProducts
     * later does not change basketProducts.
     */
    var initialProducts: List<Good> = emptyList()
    /**
     * Changed from outside only through setBasketProducts.
     */
    var basketProducts: List<Good> = initialProducts
        private set

    override fun getItemCount(): Int = goods.size

    /**
     * An inner class, so handlers read the adapter's current goods and listeners, not copies taken
     * when the holder was made.
     */
    inner class GoodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.rootView.setOnClickListener {
                goods.getOrNull(absoluteAdapterPosition)?.let { good -> actionListener?.onGoodClick(good, absoluteAdapterPosition) }
            }

            itemView.btnAnalog.setOnClickListener {
                goods.getOrNull(absoluteAdapterPosition)?.let { actionListener?.onAnalogClick(it) }
            }

            // The action is chosen by comparing the button's visible label with string resources,
            // so the text set by the styling helpers decides which branch runs.
            itemView.btnInBasket.setOnClickListener {
                when {
                    itemView.btnInBasket.text.toString() == itemView.btnInBasket.resources.getString(R.string.btn_make_order) -> {
                        // Order label: the good goes to onBasketToggled with isKeepInOrder true.
                        goods.getOrNull(absoluteAdapterPosition)?.let { actionListener?.onBasketToggled(it, true) }
                    }
                    itemView.btnInBasket.text.toString() == itemView.btnInBasket.resources.getString(R.string.btn_request_good) -> {
                        // Request label: only onRequestGood is called, with no good.
                        actionListener?.onRequestGood()
                    }
                    else -> {
                        // Any other label sends isKeepInOrder false and then restyles the button
                        // as in-basket at once, before any rebind.
                        goods.getOrNull(absoluteAdapterPosition)?.let { actionListener?.onBasketToggled(it, false) }
                        itemView.btnInBasket.styleInBasketButton(true)
                    }
                }
            }

            itemView.ivFavorites.setOnClickListener {
                // getOrNull makes a click with no valid adapter position do nothing.
                goods.getOrNull(absoluteAdapterPosition)?.let { product ->
                    when (product.isFavorite) {
                        true -> favoriteListener?.onRemoveFavorite(product)
                        else -> favoriteListener?.onAddFavorite(product)
                    }
                }
            }

            itemView.llPromoInfo.setOnClickListener {
                goods.getOrNull(absoluteAdapterPosition)?.let { good ->
                    actionListener?.onPromoClick(
                        good.promotions.filter { it.typeEnum == PromotionType.SET_PRODUCT }
                    )
                }
            }

            itemView.ivGoodAdvertisement.setOnClickListener {
                // The dialog opens only if the good has a creative with both opf and erid set, and
                // only if showEridDialog returns a dialog.
                val creative = goods.getOrNull(absoluteAdapterPosition)?.creative
                creative?.opf?.let { opf ->
                    creative.erid?.let { erid ->
                        showEridDialog(opf, erid, context)?.show()
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading footer holders are BaseViewHolder and are not bound.
        if (holder is GoodViewHolder) {
            val good = goods[position]
            holder.itemView.tvGoodName.text = good.name

            // Only DISCOUNT_PRODUCT promotions count; when there are any, the first one's before
            // and after totals give the struck-out old price and the current price.
            var discounts: List<Promotion>? = good.promotions.filter { it.typeEnum == PromotionType.DISCOUNT_PRODUCT }
            holder.itemView.ivDiscount.isVisible = discounts!!.isNotEmpty()
            discounts = discounts!!.takeIf { it.isNotEmpty() }
            if (discounts != null) {
                holder.itemView.tvPrevPrice.text = discounts[0].totalBeforeDiscount?.toFloat()?.formatCurrencyDefault(true,
                    isPrecision = false,
                ) ?: ""
                holder.itemView.tvPrevPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                holder.itemView.tvPrevPrice.isVisible = true
                holder.itemView.tvPrice.text = discounts[0].totalAfterDiscount?.toFloat()?.formatCurrencyDefault(true,
                    isPrecision = false,
                ) ?: ""
                holder.itemView.tvPriceFrom.isVisible = true
            } else {
                holder.itemView.tvPrevPrice.isVisible = false
                // Without a discount the price is good.minPrice, and the "from" label shows only
                // when minPrice is present.
                holder.itemView.tvPrice.text = good.minPrice?.formatCurrencyDefault(true,
                    isPrecision = false,
                ) ?: ""
                holder.itemView.tvPriceFrom.isVisible = good.minPrice != null
            }

            val filterPromos = good.promotions.filter { it.typeEnum == PromotionType.SET_PRODUCT }

            holder.itemView.ivPromotion.isVisible = filterPromos.isNotEmpty()
            holder.itemView.llPromoInfo.isVisible = filterPromos.isNotEmpty()

            if (filterPromos.isNotEmpty()) {
                holder.itemView.tvPromoName.text = when {
                    // One set promotion shows its own name; two or more show one shared label.
                    filterPromos.size == 1 -> filterPromos[0].name
                    else -> holder.itemView.tvPromoName.context.getString(R.string.label_discount_set_products)
                }
            }

            // Holders are reused, so icons from the row bound before are cleared before new ones
            // are added.
            holder.itemView.linearNPlusOneIconContainer.removeAllViews()

            val filterNPlusOne = good.promotions.filter { it.typeEnum == PromotionType.N_PLUS_ONE_OS }
            var stringPromoAmount = filterNPlusOne.takeIf { it.isNotEmpty() }
                ?.mapNotNull { promo ->
                    promo.amountFrom?.minus(1)?.toString(10)?.plus("+1")
                }?.toList()
            if (filterNPlusOne.isNotEmpty()) {
                holder.itemView.linearNPlusOneIconContainer.isVisible = true
                val layoutInflater = LayoutInflater.from(context)
                stringPromoAmount?.forEach {
                    (layoutInflater.inflate(
                        R.layout.item_promo_n_plus_one_icon, holder.itemView.linearNPlusOneIconContainer, false
                    ) as TextView).apply {
                        text = it
                        holder.itemView.linearNPlusOneIconContainer.addView(this)
                    }
                }
            }

            when (good.isDeliveryAvailable) {
                true -> {
                    holder.itemView.tvDelivery.text = holder.itemView.tvDelivery.context.getString(R.string.placeholder_in_stock_have)
                    holder.itemView.tvDelivery.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_car_green, 0, 0, 0)
                }
                else -> {
                    holder.itemView.tvDelivery.text = holder.itemView.tvDelivery.context.getString(R.string.placeholder_in_stock_not_have)
                    holder.itemView.tvDelivery.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_car_gray, 0, 0, 0)
                }
            }

            holder.itemView.tvCountPharmacy.text = when {
                // A null count or any count but zero picks the "have" text with the count as its
                // argument; only exactly 0 picks the "not have" text.
                good.countPharmacies == null || good.countPharmacies != 0 -> holder.itemView.tvCountPharmacy
                    .context.getString(R.string.placeholder_in_pharm_have, good.countPharmacies)
                else -> holder.itemView.tvCountPharmacy.context.getString(R.string.placeholder_in_pharm_not_have)
            }

            holder.itemView.tvIsRx.isVisible = (good.isRx == true)

            // Coil shows the same drawable while loading and when loading fails.
            holder.itemView.ivGood.load(good.photoUrl) {
                placeholder(R.drawable.unavailable_photo)
                error(R.drawable.unavailable_photo)
            }

            when (good.gift) {
                null -> holder.itemView.groupGift.isVisible = false
                else -> {
                    holder.itemView.groupGift.isVisible = true
                    holder.itemView.tvNameGift.text = good.gift?.name
                }
            }

            holder.itemView.ivExpired.isVisible = good.expirationDate != null
            holder.itemView.ivFavorites.run {
                when (good.isFavorite) {
                    // A blue tint marks a favorite; other goods get setColor's default.
                    true -> setColor(R.color.colorBlue)
                    else -> setColor()
                }
            }

            holder.itemView.btnInBasket.styleInBasketButton(good.isBasket)
            var isShowAddToBasket = true
            // The buy controls show when delivery is possible or the pharmacy count is known and
            // not zero. For example, no delivery and a count of 0 or null gives false.
            when {
                (good.isDeliveryAvailable == true) -> isShowAddToBasket = true
                (good.countPharmacies != null) && (good.countPharmacies != 0) -> isShowAddToBasket = true
                else -> isShowAddToBasket = false
            }
            // These lines run after the price branch, so for a hidden row they override the
            // tvPriceFrom visibility set above.
            holder.itemView.tvPrice.isVisible = isShowAddToBasket
            holder.itemView.tvPriceFrom.isVisible = isShowAddToBasket
            holder.itemView.btnInBasket.isVisible = isShowAddToBasket
            // The on-request style is applied over the in-basket style set at the top.
            if (!isShowAddToBasket) holder.itemView.btnInBasket.styleGoodOnRequestButton()
            holder.itemView.ivGoodAdvertisement.isVisible = good.creative != null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view type 0 is a good item, -1 is the loading footer
        return when (viewType) {
            // Types other than 0 and -1 also get a good row.
            0 -> GoodViewHolder(LayoutInflater.from(parent.context).inflate(
                R.layout.item_goods, parent, false
            ))
            -1 -> BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_loading, parent, false
                )
            )
            else -> GoodViewHolder(LayoutInflater.from(parent.context).inflate(
                R.layout.item_goods, parent, false
            ))
        }
    }

    /**
     * Marks which loaded goods are in the basket, using List.contains, so a match depends on
     * Good's equality.
     */
    fun setBasketProducts(products: List<Good>) {
        this.basketProducts = products
        // With an empty goods list, lastIndex is -1 and the loop does not run.
        for (product in 0..goods.lastIndex) {
            goods[product].isBasket = products.contains(goods[product])
            // Each row is rebound, so the button is restyled from the new isBasket.
            notifyItemChanged(product)
        }
    }

    // the last position shows the loading footer while more items are loading
    override fun getItemViewType(position: Int) = when {
        (position == goods.lastIndex) and loading -> -1
        else -> 0
    }
}

/*
 * Shows a scrollable list of product cards built from a mutable list of Good, with the last
 * position drawn as a loading row while the inherited loading flag is set. onBindViewHolder fills
 * each card's name, price, promotion badges, availability, gift, favourite and basket state, then
 * hides the price and the basket button when the good cannot be ordered. Each GoodViewHolder
 * attaches its click handlers once and looks up the good by absoluteAdapterPosition at click time,
 * passing it to GoodActionListener or FavoritesListener. Favourite clicks remove the good from the
 * list in place, and updateBasket recomputes every good's basket flag and rebinds all rows.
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
import app.common.view.formatCurrencyDefault
import app.common.view.buttonGoodOnRequest as styleGoodOnRequestButton
import app.common.view.buttonInBasket as styleInBasketButton
import app.ui.paging.BaseLoadingAdapter
import coil.load
import kotlinx.android.synthetic.main.item_goods.view.*
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.domain.models.Promotion
import ru.pelvonor.farmakopeika.domain.models.PromotionType

/**
 * The context is only used to inflate the N+1 promotion icons during binding, and the list is both
 * displayed and changed by this adapter.
 */
class GoodsAdapter(
    private val context: Context?,
    var list: ArrayList<Good>,
) : BaseLoadingAdapter() {

    var listener: GoodActionListener? = null
    var removalListener: FavoritesListener? = null
    /**
     * Holds the last list passed to updateBasket.
     */
    var basketGoods = listOf<Good>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The loading row gets a plain BaseViewHolder, which onBindViewHolder leaves
            // untouched.
            LOADING_ITEM_VIEW_TYPE -> BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_loading,
                    parent,
                    false
                )
            )

            else -> GoodViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_goods,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * The loading row is not an extra slot: it takes the last index of the list.
     */
    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int): Int {
        // With 20 goods and loading set, position 19 becomes the loading row and positions 0 to 18
        // are goods.
        return if (loading && position == list.size - 1) {
            LOADING_ITEM_VIEW_TYPE
        } else {
            ITEM_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GoodViewHolder) {
            val good = list[position]
            with(holder.itemView) {
                tvGoodName.text = good.name
                // Only discount promotions are kept here, and only the first one supplies the
                // before and after prices.
                val promotions = good.promotions.filter { promo ->
                    promo.typeEnum == PromotionType.DISCOUNT_PRODUCT
                }
                ivDiscount.isVisible = promotions.isNotEmpty()
                if (promotions.isNotEmpty()) {
                    tvPrevPrice.text =
                        promotions[0].totalBeforeDiscount?.toFloat()?.formatCurrencyDefault(true) ?: ""
                    // Assigning the flag replaces any other paint flags on the view rather than
                    // adding to them.
                    tvPrevPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    tvPrevPrice.isVisible = true
                    tvPrice.text =
                        promotions[0].totalAfterDiscount?.toFloat()?.formatCurrencyDefault(true) ?: ""
                    tvPriceFrom.isVisible = true
                } else {
                    tvPrevPrice.isVisible = false
                    tvPrice.text = good.minPrice?.formatCurrencyDefault(true) ?: ""
                    tvPriceFrom.isVisible = good.minPrice != null
                }
                val setProductsPromos = good.promotions.filter { promo ->
                    promo.typeEnum == PromotionType.SET_PRODUCT
                }
                ivPromotion.isVisible = setProductsPromos.isNotEmpty()
                llPromoInfo.isVisible = setProductsPromos.isNotEmpty()
                if (setProductsPromos.isNotEmpty()) {
                    // A single set promotion shows its own name, while two or more share one
                    // generic label.
                    tvPromoName.text =
                        if (setProductsPromos.size == 1) setProductsPromos[0].name else tvPromoName.context.getString(
                            R.string.label_discount_set_products
                        )

                }

                // Recycled views still hold the icons from their previous good, so they are
                // cleared before adding new ones.
                linearNPlusOneIconContainer.removeAllViews()
                val nPlusOne =
                    good.promotions.filter { it.typeEnum == PromotionType.N_PLUS_ONE_OS }
                if (nPlusOne.isNotEmpty()) {
                    // Icon label "N+1", where N is one less than the promotion's amountFrom
                    val amounts = nPlusOne.mapNotNull { promotion ->
                        promotion.amountFrom?.let { amount ->
                            "${amount.toInt() - 1}+1"
                        }
                    }.distinct()
                    // distinct() merges repeated labels, so two promotions with amountFrom 3 give
                    // a single "2+1" icon.
                    linearNPlusOneIconContainer.isVisible = true
                    val inflater = LayoutInflater.from(this@GoodsAdapter.context)
                    for (amount in amounts) {
                        val icon = inflater.inflate(
                            R.layout.item_promo_n_plus_one_icon,
                            linearNPlusOneIconContainer,
                            false
                        ) as TextView
                        icon.text = amount
                        linearNPlusOneIconContainer.addView(icon)
                    }
                }

                // Comparing with true treats a null flag the same as false.
                if (good.isDeliveryAvailable == true) {
                    tvDelivery.text = tvDelivery.context.getString(R.string.placeholder_in_stock_have)
                    tvDelivery.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_car_blue, 0, 0, 0)
                } else {
                    tvDelivery.text = tvDelivery.context.getString(R.string.placeholder_in_stock_not_have)
                    tvDelivery.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_car_gray, 0, 0, 0)
                }

                // A count of 0 shows the "not in pharmacies" text, and any other value is
                // formatted into the count text.
                tvCountPharmacy.text = when (good.countPharmacies) {
                    0 -> tvCountPharmacy.context.getString(R.string.placeholder_in_pharm_not_have)
                    else -> tvCountPharmacy.context.getString(R.string.placeholder_in_pharm_have, good.countPharmacies)
                }

                tvIsRx.isVisible = good.isRx == true

                // The same drawable is shown while the photo loads and if loading fails.
                ivGood.load(good.photoUrl) {
                    placeholder(R.drawable.unavailable_photo)
                    error(R.drawable.unavailable_photo)
                }

                // The gift name and its group are shown only when the good has a gift.
                if (good.gift != null) {
                    val gift = good.gift
                    tvNameGift.text = gift?.name
                    groupGift.visibility = View.VISIBLE
                } else {
                    groupGift.visibility = View.GONE
                }

                ivExpired.isVisible = good.expirationDate != null

                // Favourite goods get a blue tint, and all others get setColor's default.
                if (good.isFavorite) {
                    ivFavorites.setColor(R.color.colorBlue)
                } else {
                    ivFavorites.setColor()
                }

                // The button style follows the good's current isBasket flag, which updateBasket
                // keeps in step with the basket.
                btnInBasket.styleInBasketButton(good.isBasket)


                // The good can be ordered if it is deliverable or present in at least one pharmacy
                val isAvailable =
                    good.isDeliveryAvailable == true
                            || (good.countPharmacies != null && good.countPharmacies != 0)
                // These lines must come after the price code above, because they override its
                // visibility choices. For example, a good with no delivery and a pharmacy count of
                // 0 loses its prices and basket button.
                tvPrice.isVisible = isAvailable
                tvPriceFrom.isVisible = isAvailable
                tvPrevPrice.isVisible = isAvailable && promotions.isNotEmpty()
                btnInBasket.isVisible = isAvailable
                if (!isAvailable) btnInBasket.styleGoodOnRequestButton()
            }
        }
    }

    /**
     * Listeners are attached once per holder, so they resolve the good at click time. getOrNull
     * turns an unknown position (-1) into a silent no-op.
     */
    inner class GoodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            with(itemView) {
                rootView.setOnClickListener(ItemClickListener(ITEM_CLICK, this@GoodViewHolder))
                btnInBasket.setOnClickListener {
                    // The action is chosen by the text the button currently shows, so it depends
                    // on which styling was last applied to it.
                    when (btnInBasket.text.toString()) {
                        btnInBasket.resources.getString(R.string.btn_make_order) -> {
                            list.getOrNull(absoluteAdapterPosition)?.let { listener?.onBasketChanged(it, true) }
                        }

                        btnInBasket.resources.getString(R.string.btn_request_good) -> {
                            listener?.onRequestGood()
                        }

                        else -> {
                            // Any other text reports the good as newly added and restyles the
                            // button as in-basket at once, without waiting for updateBasket.
                            list.getOrNull(absoluteAdapterPosition)?.let { listener?.onBasketChanged(it, false) }

                            btnInBasket.styleInBasketButton(true)
                        }
                    }
                }
                btnAnalog.setOnClickListener(ItemClickListener(ANALOG_CLICK, this@GoodViewHolder))
                ivFavorites.setOnClickListener(
                    ItemClickListener(
                        FAVOURITE_CLICK,
                        this@GoodViewHolder
                    )
                )
                llPromoInfo.setOnClickListener(
                    ItemClickListener(
                        PROMO_CLICK,
                        this@GoodViewHolder
                    )
                )
            }
        }

        /**
         * One instance per clickable view, and the type constant decides which callback runs.
         */
        inner class ItemClickListener(
            val type: Int,
            val holder: GoodViewHolder,
        ) : View.OnClickListener {

            override fun onClick(view: View?) {
                when (type) {
                    ITEM_CLICK -> {
                        list.getOrNull(holder.absoluteAdapterPosition)?.let { listener?.onItemClicked(it) }
                    }

                    ANALOG_CLICK -> {
                        list.getOrNull(holder.absoluteAdapterPosition)?.let { listener?.onAnalogClicked(it) }
                    }

                    FAVOURITE_CLICK -> {
                        // The listener is told before the good leaves the list, and isEmpty fires
                        // only after the removal empties it. Clicking a good that is not a
                        // favourite does nothing.
                        val position = holder.absoluteAdapterPosition
                        val good = list.getOrNull(position)
                        if (good != null && good.isFavorite) {
                            removalListener?.onFavoriteRemoved(good)
                            list.remove(good)
                            notifyItemRemoved(position)
                            if (list.isEmpty()) removalListener?.isEmpty()
                        }
                    }

                    // If no listener is set nothing happens, and the return leaves onClick when
                    // the position no longer maps to a good.
                    PROMO_CLICK -> {
                        listener?.let { actionListener ->
                            val good = list.getOrNull(holder.absoluteAdapterPosition) ?: return
                            // Only set-product promotions are passed on, the same ones that make
                            // llPromoInfo visible.
                            val promotions = good.promotions.filter { promo ->
                                promo.typeEnum == PromotionType.SET_PRODUCT
                            }
                            actionListener.onPromotionsClicked(promotions)
                        }
                    }
                }
            }
        }
    }

    /**
     * Membership uses Good's equals, and each row is notified separately whether its flag changed
     * or not.
     */
    fun updateBasket(products: List<Good>) {
        basketGoods = products
        for (i in 0 until list.size) {
            list[i].isBasket = products.contains(list[i])
            notifyItemChanged(i)
        }
    }

    companion object {
        /**
         * The loading type is -1 so it can never clash with the item type 0.
         */
        private const val LOADING_ITEM_VIEW_TYPE = -1
        private const val ITEM_VIEW_TYPE = 0

        /**
         * These click types are only compared inside ItemClickListener.onClick.
         */
        private const val ITEM_CLICK = 0
        private const val ANALOG_CLICK = 1
        private const val FAVOURITE_CLICK = 2
        private const val PROMO_CLICK = 3
    }

    /**
     * Receives card actions. onBasketChanged's flag is true for the make-order button and false
     * for the other basket-button state.
     */
    interface GoodActionListener {
        fun onBasketChanged(good: Good, isNewBasketItem: Boolean)
        fun onRequestGood()
        fun onPromotionsClicked(promotions: List<Promotion>)
        fun onAnalogClicked(good: Good)
        fun onItemClicked(good: Good)
    }

    /**
     * Used only by favourite clicks: onFavoriteRemoved for each removal, and isEmpty once the list
     * has no goods left.
     */
    interface FavoritesListener {
        fun onFavoriteRemoved(good: Good)
        fun isEmpty()
    }
}

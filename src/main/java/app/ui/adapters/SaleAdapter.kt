/*
 * Shows goods on sale as RecyclerView rows, each with its name, photo, plain or discounted price,
 * promotion badges, favorite marker and basket button. The adapter holds the current goods and the
 * last basket and favorite lists. It writes isBasket and isFavorite directly onto the Good
 * objects, and binding reads them back from there. Each view holder wires its click listeners
 * once, looks up the good by its adapter position at click time, and forwards events to
 * SaleActionListener or FavoriteListener.
 */
package app.ui.adapters

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.payment.showEridDialog
import app.common.view.formatCurrency
import app.common.view.buttonGoodOnRequest
import app.common.view.buttonInBasket
import coil.load
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.domain.models.Promotion
import ru.pelvonor.farmakopeika.domain.models.PromotionType
import ru.pelvonor.farmakopeika.ui.common.view.TriangleView

/**
 * Адаптер для отображения акций на товары
 */
class SaleAdapter(
    private val context: Context?,
    private var goods: List<Good>
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Last list given to setBasketGoods. It is kept so setGoodsToShow can reapply basket flags to
     * a newly supplied goods list.
     */
    private var basketGoods: List<Good> = ArrayList()
    /**
     * Last list given to setFavorites. setGoodsToShow reads it to mark favorites in a new list;
     * membership is decided by Good.equals through contains.
     */
    private var favoriteGoods: List<Good> = emptyList()

    /**
     * Both listeners are optional; when one is null, the matching click events are silently
     * dropped.
     */
    var actionListener: SaleActionListener? = null
    var favoriteListener: FavoriteListener? = null

    /**
     * Replaces the list and recomputes isFavorite and isBasket on each new good from the
     * remembered lists. This mutates the Good instances the caller passed in.
     */
    fun setGoodsToShow(goods: List<Good>) {
        this.goods = goods
        for (good in goods) {
            good.isFavorite = favoriteGoods.contains(good)
        }
        // Runs after the favorite loop so both flags are set before the full rebind below; it also
        // posts a per-item change for every row.
        setBasketGoods(basketGoods)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return goods.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(
            R.layout.item_sale, parent, false
        )
        return SaleViewHolder(itemView, this)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // The cast cannot fail here because onCreateViewHolder only ever returns SaleViewHolder.
        val saleViewHolder: SaleViewHolder = holder as SaleViewHolder
        val good = goods[position]
        saleViewHolder.itemView.findViewById<TextView>(R.id.tvSaleName)
            .setText(good.name)
        // Null rather than an empty list when the good has no DISCOUNT_PRODUCT promotion, so one
        // null check drives both the discount badge and the price branch.
        val promotion: List<Promotion>? = good.promotions.filter {
            it.typeEnum == PromotionType.DISCOUNT_PRODUCT
        }.ifEmpty { null }
        saleViewHolder.itemView.findViewById<ImageView>(R.id.ivDiscount)
            .visibility = if (promotion != null) VISIBLE else GONE
        if (promotion != null) {
            // Only the first discount promotion is shown. A missing total becomes empty text
            // instead of a formatted zero.
            saleViewHolder.itemView.findViewById<TextView>(R.id.tvPrevPrice)
                .text = promotion[0].totalBeforeDiscount
                ?.toFloat()
                ?.let { formatCurrency(it, true, false) } ?: ""
            // Assigning rather than OR-ing replaces any other paint flags on this view with
            // strike-through alone.
            saleViewHolder.itemView.findViewById<TextView>(R.id.tvPrevPrice)
                .paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            saleViewHolder.itemView.findViewById<TextView>(R.id.tvPrevPrice).visibility =
                VISIBLE
            saleViewHolder.itemView.findViewById<TextView>(R.id.tvPrice).text = promotion[0]
                .totalAfterDiscount
                ?.toFloat()
                ?.let { formatCurrency(it, true, false) } ?: ""
            saleViewHolder.itemView.findViewById<TextView>(R.id.tvPriceFrom).visibility = VISIBLE
        }
        else{
            saleViewHolder.itemView.findViewById<TextView>(R.id.tvPrevPrice).visibility = GONE
            // Without a discount the price shown is minPrice; when it is null the price text is
            // left empty.
            saleViewHolder.itemView.findViewById<TextView>(R.id.tvPrice).text = good.minPrice
                ?.let { formatCurrency(it, true, false) } ?: ""
            saleViewHolder.itemView.findViewById<TextView>(R.id.tvPriceFrom).visibility = if(good.minPrice != null) VISIBLE else GONE
        }

        val isPromo = good.promotions.any { it.typeEnum == PromotionType.SET_PRODUCT }
        saleViewHolder.itemView.findViewById<ImageView>(R.id.ivPromotion).visibility =
            if (isPromo) VISIBLE else GONE

        // Holders are recycled, so icons added for a previous good must be removed before new ones
        // are added.
        saleViewHolder.itemView.findViewById<LinearLayout>(R.id.linearNPlusOneIconContainerSale).removeAllViews()

        val nPlusOnePromos = good.promotions.filter {
            it.typeEnum == PromotionType.N_PLUS_ONE_OS
        }.ifEmpty { null }
        // Turns each N_PLUS_ONE_OS threshold into a label, e.g. amountFrom 3 gives "2+1".
        // Promotions without amountFrom are skipped, and distinct makes two promos with the same
        // threshold show one icon.
        val nPlusOneIconTexts = nPlusOnePromos?.mapNotNull { promo ->
            promo.amountFrom?.let { "${it - 1}+1" }
        }?.distinct()

        if (!nPlusOnePromos.isNullOrEmpty()) {
            saleViewHolder.itemView.findViewById<LinearLayout>(R.id.linearNPlusOneIconContainerSale)
                .visibility = VISIBLE
            val inflater = LayoutInflater.from(context)
            nPlusOneIconTexts?.forEach { text ->
                // Корневой элемент разметки — TextView
                val iconView = inflater.inflate(
                    R.layout.item_promo_n_plus_one_icon,
                    saleViewHolder.itemView.findViewById<LinearLayout>(R.id.linearNPlusOneIconContainerSale),
                    false
                ) as TextView
                iconView.text = text
                saleViewHolder.itemView.findViewById<LinearLayout>(R.id.linearNPlusOneIconContainerSale).addView(iconView)
            }
        }

        val ivSale: ImageView = saleViewHolder.itemView.findViewById(R.id.ivSale)
        // Coil loads the photo asynchronously; the same drawable is shown while loading and when
        // loading fails.
        ivSale.load(good.photoUrl) {
            placeholder(R.drawable.unavailable_photo)
            error(R.drawable.unavailable_photo)
        }
        saleViewHolder.itemView.findViewById<ImageView>(R.id.ivExpired)
            .visibility = if (good.expirationDate != null) VISIBLE else GONE
        saleViewHolder.itemView.findViewById<ImageView>(R.id.ivGift).visibility =
            if (good.gift != null) VISIBLE else GONE

        // The favorite triangle is tinted blue for favorites; the no-argument setColor call is
        // used for every other good.
        if (good.isFavorite) {
            saleViewHolder.itemView.findViewById<TriangleView>(R.id.ivFavorites)
                .setColor(R.color.colorBlue)
        } else {
            saleViewHolder.itemView
                .findViewById<TriangleView>(R.id.ivFavorites)
                .setColor()
        }
        if (good.isBasket) {
            saleViewHolder.itemView.findViewById<Button>(R.id.btnInBasket)
                .buttonInBasket(true)
        } else {
            saleViewHolder.itemView.findViewById<Button>(R.id.btnInBasket)
                .buttonInBasket(false)
        }

        // Товар доступен для заказа при доставке или при наличии в аптеках
        var availableToOrder = false
        // Delivery must be exactly true, since null counts as not deliverable. For example,
        // delivery null with countPharmacies 0 gives false, while countPharmacies 2 gives true.
        if (good.isDeliveryAvailable == true ||
            good.countPharmacies != null && good.countPharmacies != 0) {
            availableToOrder = true
        }

        // Runs after the price branch above, so the good's availability decides tvPriceFrom
        // visibility, whichever price path was taken.
        saleViewHolder.itemView.findViewById<TextView>(R.id.tvPriceFrom).visibility = if (availableToOrder) VISIBLE else GONE
        saleViewHolder.itemView.findViewById<TextView>(R.id.tvPriceOnRequest).visibility = if (availableToOrder) GONE else VISIBLE
        saleViewHolder.itemView.findViewById<TextView>(R.id.tvPrice).visibility = if (availableToOrder) VISIBLE else GONE
        // Called after buttonInBasket, so for an unavailable good the request-mode button replaces
        // the basket state set above.
        if (!availableToOrder) {
            saleViewHolder.itemView.findViewById<Button>(R.id.btnInBasket).buttonGoodOnRequest()
        }

        val creative = good.creative
        // The ad marker only appears when a creative exists; tapping it goes through click code 3.
        saleViewHolder.itemView.findViewById<ImageView>(R.id.ivSaleAdvertisement).apply {
            visibility = if (creative != null) VISIBLE else GONE
        }

    }

    /**
     * Listeners are attached once per holder rather than per bind. Each click reads the good
     * through absoluteAdapterPosition, so a recycled holder always acts on its current row.
     */
    class SaleViewHolder(itemView: View, val owner: SaleAdapter) : ViewHolder(itemView) {

        init {
            // At construction the inflated item has no parent yet, so rootView is the item view
            // itself and this handles taps on the whole row.
            itemView.rootView.setOnClickListener(SaleItemClickListener(0, this))
            itemView.findViewById<Button>(R.id.btnInBasket).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val resources: Resources = itemView.findViewById<Button>(R.id.btnInBasket).resources
                    // The action is picked by comparing the button's current label with string
                    // resources, so it depends on the text that buttonInBasket and
                    // buttonGoodOnRequest set during binding.
                    when(itemView.findViewById<Button>(R.id.btnInBasket).text.toString()) {
                        resources.getString(R.string.btn_make_order) -> {
                            // getOrNull returns null for NO_POSITION (-1) or a stale index, so
                            // clicks during layout changes are ignored instead of throwing.
                            owner.goods.getOrNull(absoluteAdapterPosition)?.let { owner.actionListener?.onBasketChanged(it,true) }
                        }
                        resources.getString(R.string.btn_request_good) -> {
                            owner.actionListener?.onRequestGood()
                        }
                        else -> {
                            // Any other label reports a removal for this good, then re-applies
                            // buttonInBasket(true) to the button locally.
                            owner.goods.getOrNull(absoluteAdapterPosition)?.let { owner.actionListener?.onBasketChanged(it, false) }
                            itemView.findViewById<Button>(R.id.btnInBasket).buttonInBasket(true)
                        }
                    }
                }
            })
            itemView.findViewById<TextView>(R.id.tvSaleName)
                .setOnClickListener(SaleItemClickListener(1, this))
            itemView.findViewById<TriangleView>(R.id.ivFavorites)
                .setOnClickListener(SaleItemClickListener(2, this))
            itemView.findViewById<ImageView>(R.id.ivSaleAdvertisement)
                .setOnClickListener(SaleItemClickListener(3, this))
        }

        /**
         * mCode selects the action: 0 is the whole row, 1 the name, 2 the favorite triangle, and 3
         * the advertisement marker. Codes 0 and 1 both open the item.
         */
        class SaleItemClickListener(
            private val mCode: Int,
            private val holder: SaleViewHolder
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                when(mCode) {
                    0 -> {
                        holder.owner.goods.getOrNull(holder.absoluteAdapterPosition)?.let {
                            holder.owner.actionListener?.onItemClick(it)
                        }
                    }
                    1 -> {
                        holder.owner.goods.getOrNull(holder.absoluteAdapterPosition)?.let {
                            holder.owner.actionListener?.onItemClick(it)
                        }
                    }
                    // The callback is chosen from the good's current isFavorite flag, which is not
                    // changed here. The flag only changes when the owner later calls setFavorites.
                    2 -> {
                        val good = holder.owner.goods.getOrNull(holder.absoluteAdapterPosition)
                        if (good != null) {
                            val listener = holder.owner.favoriteListener
                            if (good.isFavorite) {
                                listener?.onFavoriteAdded(good)
                            } else {
                                listener?.onFavoriteRemoved(good)
                            }
                        }
                    }
                    3 -> {
                        holder
                            .owner
                            .goods.getOrNull(holder.absoluteAdapterPosition)
                            ?.creative
                            ?.let {
                                val opf = it.opf
                                val erid = it.erid
                                // The ERID dialog needs both values; the context may be null, and
                                // the dialog is shown only if showEridDialog returns one.
                                if (opf != null && erid != null) {
                                    showEridDialog(opf, erid, holder.owner.context)?.show()
                                }
                            }
                    }
                }
            }

        }
    }

    /**
     * onBasketChanged receives isAdd true only from the make-order label; onRequestGood carries no
     * good at all.
     */
    interface SaleActionListener {
        fun onRequestGood()
        fun onBasketChanged(good: Good, isAdd: Boolean)
        fun onItemClick(good: Good)
    }

    interface FavoriteListener {
        fun onFavoriteAdded(good: Good)
        fun onFavoriteRemoved(good: Good)
    }

    /**
     * indexOf uses Good.equals. An absent good gives -1, which getOrNull turns into null, so
     * unknown goods are ignored; a match updates only that row.
     */
    fun updateBasket(good: Good, isAdd: Boolean) {
        goods.getOrNull(goods.indexOf(good))?.let { editGood ->
            editGood.isBasket = isAdd
            notifyItemChanged(goods.indexOf(good))
        }
    }

    /**
     * Every row is flagged and notified, even when its basket state did not change.
     */
    fun setBasketGoods(products: List<Good>) {
        basketGoods = products
        for (i in goods.indices) {
            goods[i].isBasket = products.contains(goods[i])
            notifyItemChanged(i)
        }
    }

    /**
     * Unlike setBasketGoods, only rows whose favorite flag actually flips are notified, so
     * unchanged rows are not rebound.
     */
    fun setFavorites(favorites: List<Good>) {
        favoriteGoods = favorites
        for (i in goods.indices) {
            if (favorites.contains(goods[i]) && !goods[i].isFavorite) {
                goods[i].isFavorite = true
                notifyItemChanged(i)
            } else if (!favorites.contains(goods[i]) && goods[i].isFavorite) {
                goods[i].isFavorite = false
                notifyItemChanged(i)
            }
        }
    }
}

/*
 * Renders a basket of Good models in a RecyclerView and turns row taps and edits into changes to
 * the goods list and BasketListener callbacks. The adapter owns the mutable goods list, and each
 * ViewHolder binds one Good but also reads the whole list to decide whether a set-product
 * promotion has enough goods in the basket. Quantity editing runs through one EditText per row
 * with three text watchers, which bind detaches before writing the stored count and reattaches
 * afterwards. The minus, plus and delete buttons act on that field or on the list through the
 * holder's current adapter position. showPreviousPrice and rxHighlight are plain flags read only
 * during bind, so a change shows up only after rows are rebound.
 */
package app.ui.adapters

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.common.view.formatCurrency
import app.common.view.formatCurrencyDefault
import app.common.view.hide
import app.common.view.show
import app.input.filter.RangeInputFilter
import app.payment.DebouncedTextWatcher
import coil.Coil
import coil.request.ImageRequest
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.item_basket.view.*
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.domain.models.Promotion
import ru.pelvonor.farmakopeika.domain.models.PromotionType

/**
 * goods is a public mutable field and delete removes from it in place; replacing the list from
 * outside should go through updateGoods so that every row is redrawn.
 */
class BasketAdapter(
    val context: Context,
    @JvmField var goods: ArrayList<Good>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When null, a delete tap still removes the row from goods, but nothing is reported and a name
     * or photo tap has no effect.
     */
    @JvmField var listener: BasketListener? = null
    /**
     * Read during bind: when true, a good with a previousMinPrice shows it struck through, unless
     * the set-product block later in bind overrides this.
     */
    var showPreviousPrice: Boolean = false
    /**
     * Read during bind: when true, goods with isRx == true get a strike-through on their name and
     * on their gift's name.
     */
    var rxHighlight: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_basket, parent, false)
        )

    override fun getItemCount(): Int = goods.size

    /**
     * Shows [goods]; an ArrayList is kept as is (not copied), so removals here reach the caller's
     * list too.
     */
    fun updateGoods(goods: List<Good>) {
        this.goods = goods as? ArrayList<Good> ?: ArrayList(goods)
        // A full rebind is needed because each row's set-product promotion state depends on every
        // good in the list, not only on its own item.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(goods[position])
    }

    /**
     * Clamps the typed count to 1..300 after each change: empty text or "0" becomes "1", and
     * anything above 300 becomes "300", so typing "450" leaves "300". Each replacement fires the
     * watchers again, and that second pass sees an in-range value and changes nothing.
     */
    private class BasketAmountWatcher(private val holder: ViewHolder) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            val etCount = holder.itemView.etCountBasket

            etCount.text?.let {
                if (it.toString().isEmpty()) it.insert(0, "1")
            }
            if (etCount.text.toString() == "0") etCount.setText("1")
            if (etCount.text != null)
                if (etCount.text.isNotEmpty() && etCount.text.toString().toInt() > 300)
                    etCount.setText("300")
        }

    }

    /**
     * onGoodDeleted is called just before the good leaves goods, and onGoodClicked receives the id
     * of the good whose name or photo was tapped.
     */
    interface BasketListener {
        fun onPromotionsClicked(promotions: List<Promotion>)
        fun onGoodsChanged(goods: ArrayList<Good>, changedBasketItem: Good)
        fun onGoodDeleted(good: Good)
        fun onGoodClicked(id: Int?)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField val adapter = this@BasketAdapter
        /**
         * Each watcher is a single instance per holder, so bind can remove and re-add the exact
         * same objects on every rebind of a recycled row.
         */
        private val amountWatcher = BasketAmountWatcher(this)
        private val checkCountWatcher = DebouncedTextWatcher(itemView.etCountBasket, Ref.ObjectRef<Runnable?>(), Handler(Looper.getMainLooper()), 0, 1, 1500L)
        private val countWatcher = BasketCountWatcher(this)

        /**
         * Listeners are attached once per holder and look the Good up by absoluteAdapterPosition
         * at click time, so they still point at the right item after the row is rebound to another
         * good.
         */
        init {
            itemView.tvGoodName.setOnClickListener(ItemClickListener(0, this))
            itemView.ivGood.setOnClickListener(ItemClickListener(1, this))
            itemView.btnDelete.setOnClickListener {
                val etCount = itemView.etCountBasket

                if (etCount.text.toString().isNotEmpty()) {
                    // getOrNull yields null for a position of -1, which a holder reports while it
                    // is detached or being removed, so a stale tap does nothing. The listener is
                    // told first, while the good is still in goods, and notifyItemRemoved reads
                    // the position before any rebind can change it.
                    goods.getOrNull(absoluteAdapterPosition)?.let { basketItem ->
                        listener?.onGoodDeleted(basketItem)
                        goods.remove(basketItem)
                        notifyItemRemoved(absoluteAdapterPosition)
                    }
                }
            }
            // The minus and plus buttons get itemView rather than the holder as their target,
            // because actions 2 and 3 reach the count field through the view.
            itemView.btnMinus.setOnClickListener(ItemClickListener(2, itemView))
            itemView.btnPlus.setOnClickListener(ItemClickListener(3, itemView))
        }

        fun bind(basketItem: Good) {
            itemView.tvGoodName.text = basketItem.name


            // Отбор по типу акции, на случай если есть еще с другими типами помимо DISCOUNT_PRODUCT
            val discount = basketItem.promotions
                .filter { it.typeEnum == PromotionType.DISCOUNT_PRODUCT }
                .ifEmpty { null }
            // Because of ifEmpty, discount is either null or non-empty here, so this check is in
            // effect a null check.
            itemView.ivBasketDiscount.visibility = if (discount?.isNotEmpty() == true) VISIBLE else GONE

            // A missing minPrice marks the good as unavailable: all price views are hidden and
            // llAvailGood is shown instead.
            if (basketItem.minPrice == null || basketItem.minPrice.toString() == "") {
                itemView.tvPriceFrom.hide()
                itemView.tvPrice.hide()
                itemView.linearLayout.hide()
                itemView.llAvailGood.show()
                itemView.tvGoodName.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                itemView.linearLayout.show()
                itemView.llAvailGood.hide()
                itemView.tvPriceFrom.show()
                itemView.tvPrice.show()

                // This visibility is recomputed further down, and the last write wins. For
                // example, with a discount but showPreviousPrice false, the label ends up hidden
                // even though its text was set here.
                itemView.tvBasketPromoPrevPrice.apply {
                    if (discount.isNullOrEmpty()) visibility = GONE else {
                        text = context.getString(
                            R.string.label_sum_products_from,
                            String.format("%.2f", discount[0].totalBeforeDiscount)
                        )
                        paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                        visibility = VISIBLE
                    }
                }

                itemView.tvGoodName.paintFlags = 0
                itemView.tvPrice.text =
                    basketItem.minPrice?.formatCurrencyDefault(isRoundPrice = true)
            }

            // The same drawable is used as placeholder and error image, so a missing or failing
            // photoUrl leaves it in place.
            Coil
                .imageLoader(itemView.ivGood.context)
                .enqueue(
                    ImageRequest.Builder(itemView.ivGood.context)
                        .data(basketItem.photoUrl)
                        .target(itemView.ivGood)
                        .placeholder(R.drawable.unavailable_photo)
                        .error(R.drawable.unavailable_photo)
                        .build()
                )

            // Форматирование для товаров
            itemView.tvGoodName.paintFlags =
                if (rxHighlight && basketItem.isRx == true) Paint.STRIKE_THRU_TEXT_FLAG else 0

            // These assignments come after the price block, so the name's final strike-through
            // depends only on rxHighlight and isRx; the gift name follows the same rule.
            itemView.tvNameGift.paintFlags =
                if (rxHighlight && basketItem.isRx == true) Paint.STRIKE_THRU_TEXT_FLAG else 0

            // Any non-null expirationDate shows the icon; the date value itself is not checked.
            itemView.ivExpired.isVisible = basketItem.expirationDate != null

            // Обработка подарков
            if (basketItem.gift != null) {
                itemView.csGift.show()
                // A requiredQuantity of 0 shows the availability row, any other value shows the
                // count row, and null (handled by the run branch) hides both.
                basketItem.gift?.requiredQuantity?.let {
                    when (it) {
                        0 -> {
                            itemView.llCountGift.hide()
                            itemView.llAvailGift.show()
                        }
                        else -> {
                            itemView.llAvailGift.hide()

                            // This zero-currency text is replaced when the gift has a price, and
                            // when it has none the view is hidden, so the default is never seen.
                            itemView.tvGiftPrice.text = formatCurrency(0f, true, false)
                            if (basketItem.gift!!.price != null) {
                                itemView.tvGiftPrice.text =
                                    "от ${basketItem.gift!!.price} \u20BD"
                                itemView.tvGiftPrice.show()
                            } else {
                                itemView.tvGiftPrice.hide()
                            }
                            itemView.llCountGift.show()
                        }
                    }
                } ?: run {
                    itemView.llCountGift.hide()
                    itemView.llAvailGift.hide()
                }

                itemView.groupGift.show()
                itemView.tvNameGift.text = basketItem.gift!!.name

                // Спрятать все элементы подарка, если его нет
            } else {
                itemView.csGift.hide()
                itemView.llAvailGift.hide()
                itemView.llCountGift.hide()
                itemView.groupGift.hide()
            }

            itemView.tvDelivery.apply {
                // A null isDeliveryAvailable counts as false and gets the grey icon with the
                // not-in-stock text.
                if (basketItem.isDeliveryAvailable == true) {
                    text = context.getString(R.string.placeholder_in_stock_have)
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_car_green,
                        0,
                        0,
                        0
                    )
                } else {
                    text = context.getString(R.string.placeholder_in_stock_not_have)
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_car_gray,
                        0,
                        0,
                        0
                    )
                }
            }

            // Zero pharmacies selects the plain not-available string, and any other count is
            // formatted into the availability label.
            itemView.tvCountPharmacy.text =
                if (basketItem.countPharmacies != 0)
                    itemView.tvCountPharmacy.context.getString(
                        R.string.placeholder_in_pharm_have,
                        basketItem.countPharmacies
                    )
                else
                    itemView.tvCountPharmacy.context.getString(R.string.placeholder_in_pharm_not_have)

            itemView.tvIsRx.apply {
                isVisible = basketItem.isRx == true
            }

            basketItem.required_quantity?.let {
                // The required quantity overwrites count on the model itself, so the model keeps
                // the new value after bind.
                basketItem.count = it
            }

            // The watchers are detached first so that writing the stored count does not run the
            // clamp, debounce or count watchers for a value that came from the data and not from
            // the user.
            itemView.etCountBasket.removeTextChangedListener(amountWatcher)
            itemView.etCountBasket.removeTextChangedListener(checkCountWatcher)
            itemView.etCountBasket.removeTextChangedListener(countWatcher)
            itemView.etCountBasket.setText(basketItem.count.toString())
            // Filters are set after setText, so only text entered after bind passes through
            // RangeInputFilter.
            itemView.etCountBasket.filters = arrayOf(RangeInputFilter("1", "300"))
            itemView.etCountBasket.addTextChangedListener(amountWatcher)
            itemView.etCountBasket.addTextChangedListener(checkCountWatcher)
            itemView.etCountBasket.addTextChangedListener(countWatcher)

            with(itemView.tvBasketPromoPrevPrice) {
                // The previous price is shown only when the flag is on and a previousMinPrice
                // exists; this replaces the visibility chosen by the discount block above.
                isVisible = showPreviousPrice && basketItem.previousMinPrice != null

                // заполняем предыдущую цену, только когда она отображается
                if (isVisible) {
                    text = context.getString(
                        R.string.label_sum_products_from,
                        String.format("%.2f", basketItem.previousMinPrice)
                    )
                    paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                }
            }

            val setProductPromotions = basketItem.promotions
                .filter {
                    it.typeEnum == PromotionType.SET_PRODUCT
                }

            // Picks the first set-product promotion whose id appears on at least amountFrom goods
            // in the basket, counting goods rather than their quantities. For example, amountFrom
            // 3 with the id on two goods is not met, while a null amountFrom counts as 0 and is
            // always met.
            val availablePromo = setProductPromotions.firstOrNull { promotion ->
                goods.count { goodPromotion ->
                    goodPromotion.promotions.any { it.id == promotion.id }
                } >= (promotion.amountFrom ?: 0)
            }




            if (availablePromo != null) {
                // Если есть подходящая акция
                with(itemView.tvBasketPromoPrevPrice) {
                    // With an active set-product promotion, the previous price is shown whenever
                    // previousMinPrice exists, regardless of showPreviousPrice.
                    val previousPriceValue = basketItem.previousMinPrice?.toFloat()
                    isVisible = previousPriceValue != null
                    if (isVisible) {
                        text = context.getString(
                            R.string.label_sum_products_from,
                            String.format("%.2f", previousPriceValue)
                        )
                        paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }

                itemView.llPromoInfo.visibility = GONE
            } else {
                // Если акция неактивна или не существует
                if (setProductPromotions.isNotEmpty()) {
                    // The previous price is hidden only for goods that have set-product
                    // promotions; other goods keep what the earlier blocks decided.
                    itemView.tvBasketPromoPrevPrice.visibility = GONE
                }

                itemView.llPromoInfo.visibility =
                    if (setProductPromotions.isNotEmpty()) VISIBLE else GONE

                // Заполнение информации по акции
                itemView.tvPromoName.text = when {
                    // One promotion shows its own name, and several show a generic label; with
                    // none, the text is set but llPromoInfo is hidden.
                    setProductPromotions.size == 1 -> setProductPromotions[0].name
                    else -> itemView.tvPromoName.context.getString(R.string.label_discount_set_products)
                }

                // A new listener is built on each bind, so it always carries this good and its
                // current set-product promotions.
                itemView.llPromoInfo.setOnClickListener(
                    BasketGroupClickListener(
                        this,
                        setProductPromotions,
                        basketItem
                    )
                )
            }

            // The promotion icon tracks whether set-product promotions exist at all, whether they
            // are active or not.
            itemView.ivPromotion.isVisible = setProductPromotions.isNotEmpty()

            // ---------------------------------------------
            // N_PLUS_ONE_OS
            // ---------------------------------------------
            //Отчищаем перед проверкой
            val nPlusOneContainer =
                itemView.linearNPlusOneIconContainerBasket
            // Rows are recycled, so icons added for the previously bound good must be cleared
            // before new ones are added.
            nPlusOneContainer.removeAllViews()

            val promotions = basketItem.promotions
                .filter { it.typeEnum == PromotionType.N_PLUS_ONE_OS }
                .ifEmpty { null }

            // Each label is amountFrom minus one plus one, so amountFrom 3 gives "2+1". Promotions
            // without amountFrom give no label, and distinct keeps two promotions with the same
            // threshold down to one icon.
            val promoNPlusOne = promotions?.mapNotNull { promotion ->
                promotion.amountFrom?.let { "${it - 1}+1" }
            }?.distinct()

            // Управление видимостью контейнера с иконками
            if (!promotions.isNullOrEmpty()) {

                itemView.linearNPlusOneIconContainerBasket.isVisible = true

                val inflater = LayoutInflater.from(context)

                // Inflating with attachToRoot false and calling addView explicitly lets the result
                // be cast to TextView instead of the container.
                promoNPlusOne?.forEach { label ->
                    val promoIcon = inflater.inflate(
                        R.layout.item_promo_n_plus_one_icon,
                        itemView.linearNPlusOneIconContainerBasket,
                        false
                    ) as TextView

                    promoIcon.text = label

                    itemView.linearNPlusOneIconContainerBasket.addView(promoIcon)
                }
            }
        }

        // action: 0 и 1 — открыть товар, 2 — уменьшить количество, 3 — увеличить количество
        private inner class ItemClickListener(
            private val action: Int,
            private val target: Any?
        ) : View.OnClickListener {
            /**
             * Actions 2 and 3 only rewrite the count field, and the watchers attached in bind
             * react to that change.
             */
            override fun onClick(v: View?) {

                when (action) {
                    2 -> {
                        val etCount = (target as View).etCountBasket

                        if (etCount.text.toString().isNotEmpty()) {
                            val count = etCount.text.toString().toInt()
                            // The count stops at 1, so "5" becomes "4" while "1" stays "1".
                            if (count != 1) etCount.setText((count - 1).toString())
                        }
                    }

                    3 -> {
                        val etCount = (target as View).etCountBasket

                        if (etCount.text.toString().isNotEmpty()) {
                            val count = etCount.text.toString().toInt()
                            // The count stops at 300, matching the clamp and the range filter, so
                            // "300" stays unchanged.
                            if (count != 300) etCount.setText((count + 1).toString())
                        }
                    }

                    0, 1 -> {
                        // For actions 0 and 1 the target is the holder itself, so the good is
                        // looked up by its current position at tap time.
                        goods.getOrNull((target as ViewHolder).absoluteAdapterPosition)?.let {
                            listener?.onGoodClicked(it.id)
                        }
                    }

                    else -> throw NullPointerException()
                }
            }

        }
    }
}

/*
 * Binds a list of personal offers into RecyclerView rows inflated from item_offer, choosing
 * between two row shapes. An offer with a single product shows that product's name, prices and
 * basket button. Any other offer shows a preview image and preview text with a "show goods" link.
 * After either branch, the bind resets the promotion badges and validity text and sets them again
 * from the offer's promotion. Each ViewHolder wires its click handlers once, when it is created,
 * and finds the current offer only when a click happens, through absoluteAdapterPosition, before
 * passing it to the optional listener.
 */
package app.ui.adapters

import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.view.dpToPx
import app.common.view.formatForProfile
import app.common.view.hide
import app.common.view.show
import app.common.view.buttonInBasket as styleInBasketButton
import coil.imageLoader
import coil.request.ImageRequest
import java.text.SimpleDateFormat
import java.util.TimeZone
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.domain.models.Good
import ru.pelvonor.farmakopeika.domain.models.PersonalOffer
import ru.pelvonor.farmakopeika.domain.models.PromotionType

/**
 * Entries may be null; a null entry falls into the generic branch and shows empty title and
 * content.
 */
class PersonalOffersAdapter(var offers: List<PersonalOffer?>) : RecyclerView.Adapter<PersonalOffersAdapter.OfferViewHolder>() {
    /**
     * When no listener is set, every click is silently dropped.
     */
    var listener: OfferActionListener? = null

    interface OfferActionListener {
        fun onOfferClick(id: String)
        fun onBasketToggle(good: Good, toAdd: Boolean)
        fun onAdvertisementClick(myTarget: String, erid: String)
        fun onGoodClick(good: Good)
    }

    /**
     * Rows are recycled, so this method sets visibility and margins on each bind rather than
     * relying on the inflated defaults.
     */
    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        holder.itemView.apply {
            val params = layoutParams as RecyclerView.LayoutParams
            // Only the first row gets a top margin, so the list starts 16dp below its container
            // while rows stay flush with one another.
            params.topMargin = if (position == 0) context.resources.getDimensionPixelSize(
                R.dimen.default_margin_16
            ) else 0
            layoutParams = params
        }

        val promoNPlusOne = holder.itemView.findViewById<LinearLayout>(R.id.promoNPlusOne)
        val nPlusOneTextView = promoNPlusOne.findViewById<TextView>(R.id.nPlusOneTextView)
        // For an N+1 promotion the label is amountFrom minus one, plus one; amountFrom 3 gives
        // "2+1".
        offers[position]?.promotion?.takeIf {
            it.typeEnum == PromotionType.N_PLUS_ONE_OS
        }?.let { promotion ->
            nPlusOneTextView.text = promotion.amountFrom?.let { "${it.toInt() - 1}+1" }
        }

        val currentOffer = offers[position]
        holder.itemView.findViewById<TextView>(R.id.tvOfferTitle).text = currentOffer?.title
        // The title's top margin goes back to 8dp here, because the no-image paths below raise it
        // to 54dp and a recycled view would otherwise keep that.
        holder.itemView.findViewById<TextView>(R.id.tvOfferTitle).setLayoutParams(
            (holder.itemView.findViewById<TextView>(R.id.tvOfferTitle).getLayoutParams() as MarginLayoutParams).apply {
                setMargins(leftMargin, dpToPx(8), rightMargin, bottomMargin)
            }
        )

        val singleProduct = currentOffer?.singleProduct
        // The when is an expression: each branch ends with the view (basket button or show-goods
        // link) that the apply after it makes visible.
        when {
            currentOffer != null && singleProduct != null -> {
                holder.itemView.findViewById<TextView>(R.id.tvOfferContent).hide()
                holder.itemView.findViewById<TextView>(R.id.tvShowGoods).hide()

                // hasImage is true only when photoUrl is non-null, because let then returns the
                // non-null result of enqueue.
                val hasImage = singleProduct.photoUrl?.let { url ->
                    holder.itemView.findViewById<ImageView>(R.id.ivOfferPreview).show()
                    val imageLoader = holder.itemView.findViewById<ImageView>(R.id.ivOfferPreview).context.imageLoader
                    val request = ImageRequest.Builder(holder.itemView.findViewById<ImageView>(R.id.ivOfferPreview).context)
                        .data(url)
                        .target(holder.itemView.findViewById<ImageView>(R.id.ivOfferPreview))
                        .error(R.drawable.unavailable_photo)
                        .build()
                    imageLoader.enqueue(request)
                } != null

                // With no product image, the title moves down to 54dp so it takes up the space the
                // preview would have used.
                if (!hasImage) {
                    holder.itemView.findViewById<ImageView>(R.id.ivOfferPreview).hide()
                    holder.itemView.findViewById<TextView>(R.id.tvOfferTitle).setLayoutParams(
                        (holder.itemView.findViewById<TextView>(R.id.tvOfferTitle).getLayoutParams() as MarginLayoutParams).apply {
                            setMargins(leftMargin, dpToPx(54), rightMargin, bottomMargin)
                        }
                    )
                }

                singleProduct.name?.let {
                    holder.itemView.findViewById<TextView>(R.id.tvSingleGoodName).apply {
                        text = it
                        show()
                    }
                }

                // The price is bold and framed by "от " and " ₽"; a total of 123.4 gives "от
                // 123.40 ₽", with the span running from index 3 to 9 over "123.40". The decimal
                // separator follows the default locale.
                currentOffer.promotion?.totalAfterDiscount?.also { total ->
                    val priceStr = "%.2f".format(total.toDouble())
                    Pair("от ", " ₽").also { (prefix, postfix) ->
                        val string = SpannableString("$prefix$priceStr$postfix")
                        string.setSpan(StyleSpan(Typeface.BOLD), prefix.length, priceStr.length + prefix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        holder.itemView.findViewById<TextView>(R.id.tvPriceActual).text = string
                    }
                }

                // Assigning paintFlags replaces every flag on the view with strike-through alone.
                currentOffer.promotion?.totalBeforeDiscount.also { total ->
                    holder.itemView.findViewById<TextView>(R.id.tvPriceBefore).apply {
                        text = context.getString(
                            R.string.label_sum_products_from,
                            "%.2f".format(total)
                        )
                        paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }
                holder.itemView.findViewById<LinearLayout>(R.id.tvPrice).show()

                // Returned so that the shared apply below shows the basket button for
                // single-product offers.
                holder.itemView.findViewById<Button>(R.id.btnInBasket)
            }
            else -> {
                // The generic layout hides all the single-product widgets that a recycled row may
                // still show.
                holder.itemView.findViewById<TextView>(R.id.tvSingleGoodName).hide()
                holder.itemView.findViewById<Button>(R.id.btnInBasket).hide()
                holder.itemView.findViewById<LinearLayout>(R.id.tvPrice).hide()

                val previewImageUrl = currentOffer?.previewImageUrl
                if (previewImageUrl != null) {
                    holder.itemView.findViewById<ImageView>(R.id.ivOfferPreview).apply {
                        show()
                        context.imageLoader
                            .enqueue(
                                ImageRequest.Builder(context)
                                    .data(previewImageUrl)
                                    .target(this)
                                    .error(R.drawable.unavailable_photo)
                                    .build()
                            )
                        // Preview images are cropped to fill the view; this scale type stays on
                        // the recycled view.
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.ivOfferPreview).hide()
                    holder.itemView.findViewById<TextView>(R.id.tvOfferTitle).setLayoutParams(
                        (holder.itemView.findViewById<TextView>(R.id.tvOfferTitle).getLayoutParams() as MarginLayoutParams).apply {
                            setMargins(leftMargin, dpToPx(54), rightMargin, bottomMargin)
                        }
                    )

                    // With no preview image, the content text also moves down, to 30dp.
                    holder.itemView.findViewById<TextView>(R.id.tvOfferContent).apply {
                        layoutParams = (layoutParams as MarginLayoutParams).apply {
                            setMargins(leftMargin, dpToPx(30), rightMargin, bottomMargin)
                        }
                    }
                }

                holder.itemView.findViewById<TextView>(R.id.tvOfferContent).apply {
                    text = currentOffer?.previewContent
                    show()
                }
                // Returned so that the shared apply below shows the "show goods" link.
                holder.itemView.findViewById<TextView>(R.id.tvShowGoods)
            }
        }.apply {
            show()
        }

        // All badges and the validity text are cleared before the promotion is checked, so an
        // offer without a promotion shows none of them.
        holder.itemView.findViewById<TextView>(R.id.tvOfferValidity).text = null
        holder.itemView.findViewById<ImageView>(R.id.ivPromotion).hide()
        holder.itemView.findViewById<LinearLayout>(R.id.promoNPlusOne).hide()
        holder.itemView.findViewById<ImageView>(R.id.ivOfferDiscount).hide()
        currentOffer?.promotion?.also { promotion ->
            // Badge selection by the promotion type's position in PromotionType
            when (promotion.typeEnum?.ordinal) {
                // The branches match enum ordinals, so reordering PromotionType changes which
                // badge appears; ordinal 2 and any higher ordinal show no badge.
                0 -> {
                    holder.itemView.findViewById<ImageView>(R.id.ivPromotion).show()
                    holder.itemView.findViewById<LinearLayout>(R.id.promoNPlusOne).hide()
                    holder.itemView.findViewById<ImageView>(R.id.ivOfferDiscount).hide()
                }
                1 -> {
                    holder.itemView.findViewById<LinearLayout>(R.id.promoNPlusOne).show()
                    holder.itemView.findViewById<ImageView>(R.id.ivPromotion).hide()
                    holder.itemView.findViewById<ImageView>(R.id.ivOfferDiscount).hide()
                }
                3 -> {
                    holder.itemView.findViewById<ImageView>(R.id.ivOfferDiscount).show()
                    holder.itemView.findViewById<LinearLayout>(R.id.promoNPlusOne).hide()
                    holder.itemView.findViewById<ImageView>(R.id.ivPromotion).hide()
                }
                else -> {
                }
            }

            // The quoted Z is matched as a literal character, so the timestamp is read in the
            // GMT+6 zone set below. A string that does not match the pattern makes parse throw
            // ParseException, which is not caught here.
            promotion.dateEnd?.let { stringDate ->
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").apply {
                    timeZone = TimeZone.getTimeZone("GMT+6")
                }.parse(
                    stringDate
                )?.let {
                    it.formatForProfile()
                }?.let { validUntil ->
                    holder.itemView.findViewById<TextView>(R.id.tvOfferValidity).text =
                        holder.itemView.findViewById<TextView>(R.id.tvOfferValidity).context.getString(
                            R.string.label_offer_validity,
                            validUntil
                        )
                }
            }
        }

        // The advertisement icon is visible only when the offer carries a creative; its click
        // handler needs both opf and erid.
        holder.itemView.findViewById<ImageView>(R.id.ivAdvertisement).visibility =
            if (currentOffer?.creative != null) View.VISIBLE else View.GONE
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OfferViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_offer, parent, false)
    )

    /**
     * The count includes null entries, each of which still gets a row.
     */
    override fun getItemCount(): Int = offers.size

    /**
     * Declared inner so that its click handlers read the adapter's current offers and listener at
     * click time rather than at creation.
     */
    inner class OfferViewHolder(holderView: View) : RecyclerView.ViewHolder(holderView) {
        init {
            // Add or remove is decided by the button's current label: if the text equals
            // btn_make_order the product is added, otherwise it is removed.
            holderView.findViewById<Button>(R.id.btnInBasket).setOnClickListener {
                holderView.findViewById<Button>(R.id.btnInBasket).run {
                    if (text.toString() == holderView.findViewById<Button>(R.id.btnInBasket).resources.getString(R.string.btn_make_order)) {
                        // getOrNull returns null for NO_POSITION (-1) while a row is being
                        // removed, so such clicks do nothing.
                        offers.getOrNull(absoluteAdapterPosition)?.singleProduct?.also {
                            listener?.onBasketToggle(it, true)
                        }
                    } else {
                        offers.getOrNull(absoluteAdapterPosition)?.singleProduct?.also {
                            listener?.onBasketToggle(it, false)
                            // Only the remove path restyles the button here, passing true to the
                            // in-basket styling helper.
                            holderView.findViewById<Button>(R.id.btnInBasket).styleInBasketButton(true)
                        }
                    }
                }
            }

            // Action codes: 0 opens the single product, 1 opens the advertisement, 2 opens the
            // offer's goods.
            holderView.findViewById<TextView>(R.id.tvSingleGoodName).setOnClickListener(OfferClickListener(action = 0))
            holderView.findViewById<ImageView>(R.id.ivAdvertisement).setOnClickListener(OfferClickListener(action = 1))
            holderView.findViewById<TextView>(R.id.tvShowGoods).setOnClickListener(OfferClickListener(action = 2))

        }

        /**
         * One listener class switches on the action code, so every handler resolves its offer the
         * same way.
         */
        private inner class OfferClickListener(private val action: Int) : View.OnClickListener {

            override fun onClick(v: View?) {
                when (action) {
                    0 -> {
                        offers.getOrNull(absoluteAdapterPosition)?.singleProduct?.also {
                            listener?.onGoodClick(it)
                        }
                    }
                    1 -> {
                        // The listener is called only when opf and erid are both present; if
                        // either is null the click is ignored.
                        offers.getOrNull(absoluteAdapterPosition)?.creative?.also { creative ->
                            creative.opf?.also { opf ->
                                creative.erid?.let { erid ->
                                    listener?.onAdvertisementClick(opf, erid)
                                }
                            }
                        }
                    }
                    2 -> {
                        // The id goes through toInt and back to a string before it reaches
                        // onOfferClick.
                        offers.getOrNull(absoluteAdapterPosition)?.id?.toInt()?.also {
                            listener?.onOfferClick(it.toString())
                        }
                    }
                }
            }
        }
    }
}

/*
 * Kotlin extension and top-level helpers for the app's screens, gathered into the multifile facade
 * class UiExtensions for Java callers. Button and field helpers switch drawables, colors, labels
 * and focus together so each visual state is set in one call. Date helpers convert between unix
 * times, server "yyyy-MM-dd" strings and display patterns with a new SimpleDateFormat per call.
 * Price helpers build ruble strings, either as plain text or as a SpannableString. The rest wraps
 * View visibility, margins, the keyboard, intents and a countdown label, plus thin adapters onto
 * the good list, pharmacy, payment and call-me views.
 */
@file:JvmName("UiExtensions")
@file:JvmMultifileClass

package app.common.view

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import app.payment.DebouncedTextWatcher
import kotlin.jvm.internal.Ref
import ru.pelvonor.farmakopeika.R
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Button.buttonGoodOnRequest() {
    setTextColor(
        ContextCompat.getColorStateList(
            this.context,
            R.color.btn_text_color_red
        )
    )
    // Same red frame and red text colors as the not-in-basket state of buttonInBasket, with a
    // request label instead.
    background = ContextCompat.getDrawable(this.context, R.drawable.btn_frame_red)
    text = this.context.getString(R.string.btn_request_good)
}

/**
 * Two visual states: in the basket, a filled order button labelled for making the order; otherwise
 * the red frame labelled for adding to the basket.
 */
fun Button.buttonInBasket(inBasket: Boolean) {
    if (inBasket) {
        setTextColor(ContextCompat.getColor(this.context, R.color.colorSecondaryLight))
        background = ContextCompat.getDrawable(this.context, R.drawable.btn_order_create)
        text = this.context.getString(R.string.btn_make_order)
    } else {
        setTextColor(
            ContextCompat.getColorStateList(
                this.context,
                R.color.btn_text_color_red
            )
        )
        background = ContextCompat.getDrawable(this.context, R.drawable.btn_frame_red)
        text = this.context.getString(R.string.btn_in_basket)
    }
}

/**
 * Same two states as buttonInBasket; only the label of the not-in-basket state differs, using the
 * promo add-to-basket string.
 */
fun Button.setInBasket(inBasket: Boolean) {
    if (inBasket) {
        setTextColor(ContextCompat.getColor(this.context, R.color.colorSecondaryLight))
        background = ContextCompat.getDrawable(this.context, R.drawable.btn_order_create)
        text = this.context.getString(R.string.btn_make_order)
    } else {
        setTextColor(
            ContextCompat.getColorStateList(
                this.context,
                R.color.btn_text_color_red
            )
        )
        background = ContextCompat.getDrawable(this.context, R.drawable.btn_frame_red)
        text = this.context.getString(R.string.label_add_promo_to_basket)
    }
}

fun EditText.doOnTextChangedWithCheckCount(minLength: Int, maxLength: Int, delayMillis: Long = 1500L) {
    // The watcher receives a main-looper Handler and a mutable Runnable holder that starts empty,
    // so its delayed work runs on the UI thread.
    val handler = Handler(Looper.getMainLooper())
    val runnable = Ref.ObjectRef<Runnable?>()
    runnable.element = null

    this.addTextChangedListener(
        DebouncedTextWatcher(
            this,
            runnable,
            handler,
            minLength,
            maxLength,
            delayMillis
        )
    )
}

fun View.dpToPx(dp: Float): Int {
    val r = context.resources
    val px =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.displayMetrics)
    return px.toInt()
}

fun formatUnixTime(
    unixTime: Long,
    pattern: String
): String {
    // The first system locale sets month and day names; Locale.getDefault is the fallback when the
    // list has no entry.
    val locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0] ?: Locale.getDefault()
    val timeUtc = SimpleDateFormat(pattern, locale)
    // Output is always in the fixed GMT+6 zone, whatever the device zone is.
    timeUtc.timeZone = TimeZone.getTimeZone("GMT+6")
    // Timestamps of up to 10 digits are in seconds and are converted to milliseconds
    val formattedString =
        timeUtc.format(if (unixTime.toString().length <= 10) unixTime.times(1000) else unixTime)
    return formattedString
}

fun formatCurrency(currency: Float, isBold: Boolean, isRounded: Boolean = true): SpannableString {
    // isRounded true keeps two decimals; false formats with none. Locale.US keeps the decimal
    // point a dot.
    val strCost = if (!isRounded) {
        String.format(Locale.US, "%.0f", currency)
    } else {
        String.format(Locale.US, "%.2f", currency)
    }

    val str = "$strCost ₽"
    val costStr = SpannableString(str)
    // The first span covers everything except the final ruble sign and the second covers only that
    // sign; both get the same style.
    costStr.setSpan(
        if (isBold) StyleSpan(Typeface.BOLD) else StyleSpan(
            Typeface.NORMAL
        ), 0, str.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    costStr.setSpan(
        if (isBold) StyleSpan(Typeface.BOLD) else StyleSpan(
            Typeface.NORMAL
        ), str.length - 1, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return costStr
}

/**
 * Price text with the ruble sign. A rounded price has no decimals; otherwise [precisionLenght]
 * decimals are kept, and without [isPrecision] trailing zeros are dropped ("149.50" -> "149.5").
 */
fun Float.formatCurrencyDefault(
    isRoundPrice: Boolean = false,
    isPrecision: Boolean = false,
    precisionLenght: Int = 2
): String {
    var strCost = String.format(Locale.US, "%.${if (isRoundPrice) 0 else precisionLenght}f", this)
    // Trimming runs only when a point is present, so a whole "150" keeps its zeros; "150.00" trims
    // to "150." and then to "150".
    if (!isPrecision && strCost.contains('.')) strCost = strCost.trimEnd('0').trimEnd('.')
    return "$strCost \u20BD"
}

fun Date.formatForFilter(pattern: String = "dd MMMM yyyy"): String {
    // Months are written out in Russian; the default zone of the JVM is used.
    val sdf = SimpleDateFormat(pattern, Locale("RU"))
    return sdf.format(this)
}

fun Date.formatForProfile(pattern: String = "dd.MM.yyyy"): String {
    val sdf = SimpleDateFormat(pattern, Locale("RU"))
    return sdf.format(this)
}

fun Activity.navigateToPlayStore() {
    // This Activity's application id is used to build the store link.
    val packageName = packageName
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            )
        )
    } catch (ex: ActivityNotFoundException) {
        // No app handles the market scheme, so the web page of the store listing is opened
        // instead.
        Timber.d(ex)
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
        )
    }
}

fun String.removeHtmlTag(tag: String = "<br>") = replace(tag, "")

fun String.changeFormatDate(): String {
    val displayFormatter = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
    val serverFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    // parse throws ParseException when the text doesn't match, so a bad input fails here rather
    // than as null; the input must be in the "dd MMMM yyyy" display form.
    val date = displayFormatter.parse(this)!!
    return serverFormatter.format(date.time)
}

fun String.changeFormatString(): String{
    val serverFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val displayFormatter = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
    // Reverse of changeFormatDate: server "yyyy-MM-dd" in, display "dd MMMM yyyy" out, using the
    // default locale.
    val date = serverFormatter.parse(this)!!
    return displayFormatter.format(date.time)
}

fun TextView.clearDrawables() {
    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
}

fun EditText.focus() {
    requestFocus()
    // Places the cursor after the last character.
    setSelection(length())
}

fun formatIsoDateToRussian(inputDate: String): String? {
    // The quoted 'Z' is matched as a literal, so the time is read in the device zone rather than
    // UTC; text that doesn't match throws ParseException.
    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    val outputFormat = SimpleDateFormat("d MMMM", Locale("ru", "RU"))

    val date = inputFormat.parse(inputDate)
    return date?.let { outputFormat.format(it) }
}

fun String.formatStringToDate(pattern: String): Date? {
    val sdf = SimpleDateFormat(pattern, Locale("RU"))
    return sdf.parse(this)
}

fun dpToPx(dp: Int): Int {
    // Uses the system display density, not a view's context; 3dp at density 1.5 is 4.5, truncated
    // to 4.
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}

fun pxToDp(px: Int): Int {
    // Inverse of dpToPx with the same truncation: 5px at density 2 gives 2.
    return (px / Resources.getSystem().displayMetrics.density).toInt()
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // GONE removes the view from layout, unlike INVISIBLE.
    visibility = View.GONE
}

fun View.hideKeyboard() {
    val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses this view's window token, so the view must be attached to the window that owns the
    // keyboard.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.margin(l: Float?, t: Float?, r: Float?, b: Float?) {
    // Each argument is in dp; a null leaves that side unchanged, and views whose params carry no
    // margins are left unchanged.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val p = layoutParams as ViewGroup.MarginLayoutParams
        l?.let { p.leftMargin = dpToPx(it) }
        t?.let { p.topMargin = dpToPx(it) }
        r?.let { p.rightMargin = dpToPx(it) }
        b?.let { p.bottomMargin = dpToPx(it) }
    }
}

fun String.resizeStringForTitle(activity: Activity): String {
    val dm = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(dm)
    val height = dm.heightPixels
    val width = dm.widthPixels

    // Screens no larger than 480x854 px get titles cut to 14 characters, others to 20.
    val newLength = if (width <= 480 && height <= 854) 14 else 20

    // The ellipsis is added after the cut, so a 25-character title on a large screen becomes 20
    // characters plus "...".
    return if (this.length > newLength) this.substring(0, newLength) + "..." else this
}

fun EditText.setBackgroundError(isError: Boolean) {
    if (isError) {
        setBackgroundResource(R.drawable.background_tvt_phone_profile_error)
        setTextColor(ContextCompat.getColor(this.context, R.color.colorSearch))
    } else {
        setBackgroundResource(R.drawable.background_tvt_phone_profile)
        setTextColor(ContextCompat.getColor(this.context, R.color.colorSecondaryDark))
    }
}

fun TextView.setBackgroundError(isError: Boolean) {
    if (isError) {
        setBackgroundResource(R.drawable.background_tvt_phone_profile_error)
        setTextColor(ContextCompat.getColor(this.context, R.color.colorSearch))
    } else {
        setBackgroundResource(R.drawable.background_tvt_phone_profile)
        setTextColor(ContextCompat.getColor(this.context, R.color.colorSecondaryDark))
    }
}

fun TextView.setDrawableLeft(drawable: Drawable?) {
    this.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
}

// Promo code error styling
fun EditText.setPromocodeError(isError: Boolean) {
    if (isError) {
        setBackgroundResource(R.drawable.background_tvt_phone_profile_error)
        setTextColor(ContextCompat.getColor(this.context, R.color.colorSearch))
        // In the error state the field can't take focus until setPromocodeError(false) or
        // setPromocodeActive(false) resets it.
        isFocusableInTouchMode = false
        isFocusable = false
    } else {
        setBackgroundResource(R.drawable.border)
        setTextColor(ContextCompat.getColor(this.context, R.color.colorSecondaryDark))
        // Setting isFocusableInTouchMode to true also makes the view focusable again on Android.
        isFocusableInTouchMode = true
    }
}

// Promo code active styling
fun EditText.setPromocodeActive(isActive: Boolean) {
    // An applied promo code locks the field the same way as the error state, with the success
    // background and color.
    if (isActive) {
        setBackgroundResource(R.drawable.background_promo_active)
        setTextColor(ContextCompat.getColor(this.context, R.color.colorPromoSuccess))
        isFocusableInTouchMode = false
        isFocusable = false
    } else {
        setBackgroundResource(R.drawable.border)
        setTextColor(ContextCompat.getColor(this.context, R.color.colorSecondaryDark))
        isFocusableInTouchMode = true
    }
}

fun TextView.setTextWithTimer(textArg: String?, timerArg: String?, button: Button) {
    // Plain text with no timer enables the button at once; if textArg is null nothing changes.
    if (textArg != null && timerArg == null) {
        text = textArg
        button.isEnabled = true
    } else if (textArg != null && timerArg != null && text == "") {
        // timerArg is a number of seconds; a value that isn't a number throws
        // NumberFormatException here.
        object : CountDownTimer(timerArg.toLong() * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // For example 3725 seconds left gives 1 hour, 2 minutes and 5 seconds.
                val allSeconds = millisUntilFinished / 1000
                val hours = allSeconds / 3600
                val minutes = (allSeconds % 3600) / 60
                val seconds = allSeconds % 60

                text = context.getString(
                    R.string.placeholder_timer,
                    textArg,
                    hours,
                    minutes,
                    seconds)
                // The button stays disabled for as long as the countdown is running.
                button.isEnabled = false
            }

            override fun onFinish() {
                cancel()
                button.isEnabled = true
            }
        }.start()
    }
}

// catalog
/**
 * Shows the "nothing found with these filters" state of the good list.
 */
fun app.goods.list.GoodListView.setActiveDefault() {
    // Only switches the list into its refreshing state.
    setRefreshing(true)
}

/**
 * Blocks the good list behind its error layout, or unblocks it.
 */
fun app.goods.list.GoodListView.setBlockedState(isBlocked: Boolean) {
    // Empty title and message are passed to the error layout.
    showError(isBlocked, "", "")
}

// product

/**
 * Whenever the text satisfies [condition], it is replaced by [replacement] (a value the condition
 * must reject, e.g. the quantity limit 300 for an over-the-limit check).
 */
fun EditText.doOnTextChangedWithCheckCondition(condition: (String) -> Boolean, replacement: Int = 300) {
    // The condition check and the replacement are done by ValidatingTextWatcher.
    addTextChangedListener(app.payment.ValidatingTextWatcher(this, condition, replacement))
}
// pickup

/**
 * Puts the pharmacy choice back in its normal state: shouldShow false hides the error.
 */
fun setSelectedState(view: app.valvinix.pharmacy.PharmacySelectionView, shouldShow: Boolean, title: String? = null, caption: String? = null) {
    // shouldShow, title and caption are passed straight to setError.
    view.setError(shouldShow, title, caption)
}

/**
 * Price text with two decimals and the ruble sign, the number in bold.
 */
fun Double.formatPrice(): SpannableString = app.payment.formatPrice(this)

/**
 * A unix time (seconds or milliseconds) as a date in [pattern].
 */
fun Long.longToDate(pattern: String): String = formatUnixTime(this, pattern)
// home
fun Context.startPhoneActivity(phone: String?) {
    // ACTION_DIAL opens the dialer with the number filled in and doesn't place the call.
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
}

fun app.callme.view.CallMeView.setProgressVisible(isVisible: Boolean, title: String? = null, message: String? = null) {
    // Only isVisible is used; title and message are ignored.
    setLoading(isVisible)
}
// card

/**
 * Parses [date] with [pattern]; text that doesn't match gives null instead of throwing.
 */
fun parseDate(date: String, pattern: String): Date? {
    return try {
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
        // returning null.
        SimpleDateFormat(pattern, Locale("RU")).parse(date)
    } catch (e: java.text.ParseException) {
        null
    }
}

/**
 * Server date "yyyy-MM-dd" to the form the card filter shows, "d/M/yyyy"; null if it doesn't parse.
 */
fun convertServerDateToDisplay(date: String): String? =
    parseDate(date, "yyyy-MM-dd")?.let { SimpleDateFormat("d/M/yyyy", Locale("RU")).format(it) }

/**
 * The card filter's shown date "d/M/yyyy" to the server form "yyyy-MM-dd"; null if it doesn't parse.
 */
fun convertDisplayDateToServer(date: String): String? =
    parseDate(date, "d/M/yyyy")?.let { SimpleDateFormat("yyyy-MM-dd", Locale("RU")).format(it) }

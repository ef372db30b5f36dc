/*
 * Payment helpers that share no state: a suspending wrapper for the Firebase installation id, an
 * RxJava transformer that sets threads and retries, price and IP formatting, an advertising-info
 * dialog, and Fragment extensions that start the checkout SDK flows. The Fragment extensions call
 * requireContext and requireActivity, so they must run while the fragment is attached. Their
 * results return through the fragment's onActivityResult under the given requestCode.
 */
package app.payment

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.common.view.hide
import app.network.RetryPolicy

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.google.firebase.installations.FirebaseInstallations

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.math.BigDecimal
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Currency

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import org.reactivestreams.Publisher

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.domain.models.DeliveryOrderPay
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.SavePaymentMethod
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.UiParameters
import ru.evtatia.sdk.kassa.payments.ui.color.ColorScheme

/**
 * Suspends until the installation id task completes. A failed task resumes with a fixed fallback
 * string instead of throwing, so callers such as invalidateToken always get a value. The
 * suspension cannot be cancelled.
 */
suspend fun awaitInstallationId(): String {
    return suspendCoroutine { cont ->
        FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                cont.resume(task.result)
            } else {
                cont.resume("none_account")
            }
        }
    }
}

fun <T> Flowable<T>.retryOnError(): Flowable<T> {
    // Work runs on the io scheduler and results arrive on the main thread. Errors pass through
    // RetryErrorMapper before retryWhen, so a CompositeException is unwrapped to its first cause
    // and the filter inside RetryPolicy sees that exception. The cast is unchecked because the
    // mapper returns a star-projected Publisher.
    return subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RetryErrorMapper as Function<Throwable, Publisher<T>>)
            .retryWhen(RetryPolicy(3, 1000, ConnectExceptionFilter, java.util.concurrent.TimeUnit.MILLISECONDS, 0))
}

fun formatPrice(price: Double): SpannableString {
    // Formatting uses the default locale, so the separator may be a comma. Example: 1234.5 becomes
    // "1234.50 ₽"; amount has length 7, so indices 0 to 7 are bold while the space and the ruble
    // sign stay regular.
    val amount = String.format("%.2f", price)
    return SpannableString("$amount ₽").apply {
        setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            amount.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

fun getLocalIpAddress(): String {
    try {
        val networkInterfaces = NetworkInterface.getNetworkInterfaces()
        while (networkInterfaces.hasMoreElements()) {
            val networkInterface = networkInterfaces.nextElement()
            val inetAddresses = networkInterface.inetAddresses
            while (inetAddresses.hasMoreElements()) {
                val inetAddress = inetAddresses.nextElement()
                if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                    return inetAddress.hostAddress
                }
            }
        }
    } catch (e: SocketException) {
        e.printStackTrace()
    }
    return ""
}


/**
 * Returns null for a null context; otherwise it builds the dialog without showing it. Back and
 * outside touches don't close it, so btnConfirm is the way out. The copy icon puts eridToken on
 * the clipboard.
 */
fun showEridDialog(name :String, eridToken: String, context : Context?): Dialog? {
    context?.let { ctx ->
        val dialog = Dialog(ctx)
        val view = LayoutInflater.from(ctx).inflate(R.layout.dialog_advertisement_info, null)
        dialog.setContentView(view)
        dialog.setCancelable(false)

        dialog.findViewById<Button>(R.id.btnConfirm).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<TextView>(R.id.tvNameCompany).text = name
        dialog.findViewById<TextView>(R.id.tvEridToken).text = eridToken
        dialog.findViewById<ImageView>(R.id.ivCopy).setOnClickListener {
            (ContextCompat.getSystemService(ctx, ClipboardManager::class.java) as ClipboardManager).setPrimaryClip(
                ClipData.newPlainText("Text", eridToken)
            )
            Toast.makeText(ctx, R.string.label_dialog_copied, Toast.LENGTH_SHORT).show()
        }
        return dialog
    }
    return null
}

fun Fragment.start3DsPayment(
    url: String,
    requestCode: Int
) {
    // Any exception from building or starting the confirmation intent is only printed, and the
    // bottom bar is hidden afterwards either way.
    try {
        startActivityForResult(
            Checkout.createConfirmationIntent(
                requireContext(),
                url, PaymentMethodType.BANK_CARD
            ),
            requestCode
        )
    } catch(e: Exception){ e.printStackTrace() }
    requireActivity().findViewById<AHBottomNavigation>(R.id.bottomBar)?.hide()
}

fun Fragment.startYooKassa(
    order: DeliveryOrderPay,
    requestCode: Int
) {
    val paymentParameters = PaymentParameters(
        amount = Amount(order.totalCost?.toBigDecimal() ?: BigDecimal.valueOf(0), Currency.getInstance("RUB")),
        title = getString(R.string.yandex_pay_title),
        subtitle = getString(R.string.app_name),
        clientApplicationKey = order.apiKey.toString(),
        shopId = order.shopId.toString(),
        savePaymentMethod = SavePaymentMethod.OFF,
        authCenterClientId = "YOUR_AUTH_CENTER_CLIENT_ID"
    )

    val uiParameters = UiParameters(
        showLogo = false,
        colorScheme = ColorScheme(ContextCompat.getColor(requireContext(), R.color.colorSearch))
    )

    val testParameters = TestParameters(showLogs = false)
    val intent = Checkout.createTokenizeIntent(requireContext(), paymentParameters, testParameters, uiParameters)
    // Only an IOException is caught, and only then is the bottom bar hidden; any other exception
    // reaches the caller.
    try {
        startActivityForResult(intent, requestCode)
    } catch (e: IOException){
        requireActivity().findViewById<AHBottomNavigation>(R.id.bottomBar)?.hide()
    }
}

fun Intent.wasLaunchedFromRecent(): Boolean {
    // Returns true only when this flag bit is set, which means the activity was reopened from the
    // recent-apps list.
    return (flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
}

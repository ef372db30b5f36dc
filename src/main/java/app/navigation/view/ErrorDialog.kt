/*
 * Shows a DataError's message in a dialog that cannot be cancelled by default, with one or two
 * buttons taken from its listButton. A single label is matched against string resources to choose
 * a mode: negative button only, get-code (positive only), or sign-up (positive only, cancelable).
 * Two labels set two-button mode. ErrorButtonListener reads those mode flags on each click to pick
 * an ErrorActionListener callback and to choose between cancel and dismiss. When the error has a
 * timer, ErrorCountDownTimer rewrites the message every second and cancels the dialog at zero.
 */
package app.navigation.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.view.hide
import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.navigation2.OrderListScreen
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.domain.models.DataError

class ErrorDialog(context: Context, private val dataError: DataError, private var listener: ErrorActionListener?, private var cancelListener: DismissListener? = null) : Dialog(context) {

    /**
     * These mode flags are set in onCreate and read by ErrorButtonListener when a button is
     * clicked.
     */
    private var cancellable = false
    private var getCodeMode = false
    private var twoButtonMode = false

    /**
     * Constructor.
     */
    init {
        // Only sign-up mode makes the dialog cancelable again.
        setCancelable(false)
        this.listener = listener
        this.cancelListener = cancelListener
    }

/**
 * Initializes the dialog.
 */
override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    setContentView(R.layout.dialog_common_errors)
    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    val actionButtons = dataError.listButton

    // A null message leaves the layout's default text, and the timer then never starts.
    dataError.message?.let { findViewById<TextView>(R.id.tvMessage).text = it }

    dataError.message?.let {
        // The timer is given in seconds and ticks every second; for example, a timer of 90 counts
        // down 90000 ms.
        dataError.timer?.let { ErrorCountDownTimer(dataError, it.toLong() * 1000L, 1000, this).start() }
    }

    //если кнопка одна
    if (actionButtons.size == 1 && (actionButtons[0] == context.getString(R.string.btn_ok) || actionButtons[0] == context.getString(R.string.btn_refresh) || actionButtons[0] == context.getString(R.string.btn_clear) || actionButtons[0] == context.getString(R.string.btn_go_to_order))) {

        //Убираем линию разделитель
        findViewById<View>(R.id.view).hide()

        //Убираем кнопку положительную если не нужно подтверждение на ошибке
        findViewById<Button>(R.id.btnPositive).hide()

        //Устанавливаем заголовок кнопки
        findViewById<Button>(R.id.btnNegative).text = actionButtons[0]
    }

    // Label sets that match none of these checks, such as an empty list, three labels or an
    // unknown single label, keep both buttons and the divider and set no mode flag.
    if (actionButtons.size == 1 && (actionButtons[0] == context.getString(R.string.btn_get_code) || actionButtons[0] == context.getString(R.string.btn_get_new_code) || actionButtons[0] == context.getString(R.string.btn_start_checkout))) {

        getCodeMode = true
        //Убираем линию разделитель
        findViewById<View>(R.id.view).hide()

        //Убираем второстепенную кнопку
        findViewById<Button>(R.id.btnNegative).hide()

        //Устанавливаем заголовок кнопки
        findViewById<Button>(R.id.btnPositive).text = actionButtons[0]
    }

    if (actionButtons.size == 1 && (actionButtons[0] == context.getString(R.string.btn_sign_up))) {
        // Sign-up is the only mode in which the back key can cancel the dialog.
        setCancelable(true)
        cancellable = true

        //Убираем линию разделитель
        findViewById<View>(R.id.view).hide()

        //Убираем второстепенную кнопку
        findViewById<Button>(R.id.btnNegative).hide()

        //Устанавливаем заголовок кнопки
        findViewById<Button>(R.id.btnPositive).text = actionButtons[0]
    }

    //Если кнопка 2
    if (actionButtons.size == 2) {

        // Label 0 goes on the negative (secondary) button and label 1 on the positive button.
        twoButtonMode = true

        //Устанавливаем заголовок основной кнопки
        findViewById<Button>(R.id.btnPositive).text = actionButtons[1]
        //Устанавливаем стиль тексту
        findViewById<Button>(R.id.btnPositive).setTextAppearance(context, R.style.ButtonTextStyle)
        findViewById<Button>(R.id.btnPositive).typeface = Typeface.DEFAULT_BOLD

        //Устанавливаем заголовок второстепенной кнопки
        findViewById<Button>(R.id.btnNegative).text = actionButtons[0]
        //Устанавливаем стиль тексту
        findViewById<Button>(R.id.btnNegative).setTextAppearance(context, R.style.ButtonTextStyle)
        findViewById<Button>(R.id.btnNegative).typeface = Typeface.DEFAULT_BOLD

        //Устанавливаем цвет тексту
        findViewById<Button>(R.id.btnNegative).setTextColor(ContextCompat.getColor(context, R.color.colorToolbarTitle))
        //Устанавливаем размеры для второстепенной кнопки
        val layoutParams = findViewById<Button>(R.id.btnNegative).layoutParams as LinearLayout.LayoutParams
        layoutParams.weight = 0.6f
        findViewById<Button>(R.id.btnNegative).layoutParams = layoutParams

    }

    //Слушатель нажатий на основую кнопку
    findViewById<Button>(R.id.btnPositive).setOnClickListener(ErrorButtonListener(0, this))

    //Слушатель нажатий на второстепенную кнопку
    findViewById<Button>(R.id.btnNegative).setOnClickListener(ErrorButtonListener(1, this))
}

class ErrorCountDownTimer(private val dataError: DataError, millisInFuture: Long, period: Long, private val dialog: ErrorDialog) :
    CountDownTimer(millisInFuture, period) {

    override fun onTick(p0: Long) {
        // Here p0 = 3725000 gives 3725 seconds, so 1, 2 and 5 are passed to placeholder_timer.
        val seconds = p0 / 1000
        val fullHours: Long = seconds / 3600
        val fullExcessHours = seconds % 3600 / 60
        val fullExcessHoursSeconds = seconds % 3600 % 60
        dialog.findViewById<TextView>(R.id.tvMessage).text = dialog.context.getString(R.string.placeholder_timer, dataError.message, fullHours, fullExcessHours, fullExcessHoursSeconds)
    }

    override fun onFinish() {
        // Cancelling at zero fires the dialog's cancel listener; with showError, that clears
        // errorDialogShown and runs onCancel.
        cancel()
        dialog.cancel()
    }
}

//Класс слушатель нажатий на кнопки диалогов
class ErrorButtonListener(private val index: Int, private val dialog: ErrorDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Index 0 belongs to btnPositive and index 1 to btnNegative.
        when (index) {

            0 -> {
                // Sign-up mode calls onSignUp and dismisses. Get-code mode calls onGetCode and
                // cancels. Two-button mode only dismisses, and every other case cancels.
                if (!dialog.cancellable) {
                    if (dialog.getCodeMode) {
                        dialog.listener?.onGetCode()
                        dialog.cancel()
                    } else if (dialog.twoButtonMode) {
                        dialog.dismiss()
                    } else {
                        dialog.cancel()
                    }
                } else {
                    dialog.listener?.onSignUp()
                    dialog.dismiss()
                }
            }

            1 -> {
                // The order is update flag first, then the error's own screen, then the order list
                // in two-button mode (which dismisses and returns before the final cancel), and
                // otherwise cancelListener.
                if (dialog.dataError.update == true) {
                    dialog.listener?.onRefresh()
                } else {
                    if (dialog.dataError.screen != null) {
                        dialog.listener?.onAction(dialog.dataError.screen)
                    } else {
                        if (dialog.twoButtonMode) {
                            dialog.listener?.onAction(FragmentScreen(fragmentCreator = OrderListScreen.INSTANCE))
                            dialog.dismiss()
                            return
                        } else {
                            dialog.cancelListener?.onDismissed()
                        }
                    }
                }
                // Using cancel instead of dismiss here also fires the onCancel callback given to
                // showError.
                dialog.cancel()
            }
        }
    }
}

interface ErrorActionListener {
    fun onRefresh()
    /**
     * The empty default means only listeners that use sign-up mode need to override this.
     */
    fun onSignUp() {}
    fun onAction(screen: FragmentScreen)
    fun onGetCode()
}

interface DismissListener {
    fun onDismissed()
}}

/*
 * Lets the user pick an operation type and a date period for the card history, keeps the choice in
 * a FilterCardLocal, and passes it to the presenter. onViewCreated reads the "filter" argument,
 * attaches the radio listeners and then checks buttons from that filter, so the listeners rewrite
 * it right away; it then seeds startCalendar and endCalendar. FilterCheckedListener updates the
 * filter on each radio change, and DateFilterClickListener opens date pickers that fill the period
 * fields and calendars. ActionClickListener sends the filter on Apply or a default on Reset. The
 * nested listeners all reach into the fragment's binding, filter and calendars, so they only work
 * once onCreateView has set the binding.
 */
package ru.pelvonor.farmakopeika.ui.main.card.history.filter

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.Toast

import app.common.view.convertDisplayDateToServer
import app.common.view.convertServerDateToDisplay
import app.common.view.parseDate
import app.common.view.setSubmitEnabled
import ru.pelvonor.farmakopeika.databinding.FragmentCardFilterBinding
import app.navigation2.CardHistoryFilterScreen
import app.navigation.BaseFragment
import app.navigation.BaseFragment.ErrorListener

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import moxy.MvpView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.FilterCardLocal
import ru.pelvonor.farmakopeika.presentation.main.card.history.filter.CardHistoryFilterPresenter

import com.github.terrakok.cicerone.androidx.FragmentScreen

class CardHistoryFilterFragment : BaseFragment(), MvpView {

  /**
   * Passing null as the key leaves the screen key to Cicerone's default for a FragmentScreen built
   * with this creator.
   */
  override val screenName: String = FragmentScreen(null, fragmentCreator = CardHistoryFilterScreen.INSTANCE).screenKey

  override val layoutRes: Int
    get() = R.layout.fragment_card_filter

  /**
   * Filled by Dagger in the init block and handed to Moxy through providePresenter, so Moxy uses
   * the injected instance.
   */
  @Inject
  @InjectPresenter
  lateinit var presenter: CardHistoryFilterPresenter

  @ProvidePresenter
  fun providePresenter(): CardHistoryFilterPresenter = presenter

  /**
   * Default filter: operation code 1 "all" and period code 1 with no dates; onViewCreated replaces
   * it.
   */
  private var filter: FilterCardLocal? = FilterCardLocal(Pair(1, "all"), Pair(1, Pair(null, null)))

  private var _binding: FragmentCardFilterBinding? = null
  /**
   * Throws if read before onCreateView assigns _binding.
   */
  private val binding get() = _binding!!

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The presenter gets the router here so it can navigate; errorListener stays null unless the
    // parent fragment implements ErrorListener.
    presenter.router = router
    errorListener = parentFragment as? ErrorListener
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.disposables.clear()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentCardFilterBinding.inflate(inflater)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    // On every resume the parent's listener, if any, gets submit disabled along with the filter
    // title.
    errorListener?.setSubmitEnabled(false, getString(R.string.title_filter))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // If the argument has no "filter", the no-argument FilterCardLocal constructor supplies the
    // filter instead.
    filter = if (arguments?.getParcelable<FilterCardLocal>("filter") != null) {
      arguments?.getParcelable("filter")
    } else {
      FilterCardLocal()
    }

    // These listeners are attached before the check calls below, so each check that changes the
    // selection also recomputes the filter from the checked button.
    binding.rgCardOperation.setOnCheckedChangeListener(FilterCheckedListener(0, this))
    binding.rgCardPeriod.setOnCheckedChangeListener(FilterCheckedListener(1, this))

    val targetId = when (filter?.pairOperation?.second) {
      "purchase" -> R.id.rb_purchase //Покупки
      "annulment" -> R.id.rb_annulment //Отмены
      "adjustment" -> R.id.rb_adjustment //Корректировки
      "refund" -> R.id.rb_refund //Возвраты
      else -> R.id.rb_all //Все операции
    }
    binding.rgCardOperation.check(targetId)

    // Period codes: 2 week, 3 month, 4 custom; anything else selects the whole period. For code 4
    // the stored server dates are converted for display; checking rb_select_period goes through
    // the listener's fallback branch, which keeps the dates but sets code 1, and Apply sets code 4
    // again from the fields.
    when(filter?.pairPeriod?.first){
      2 -> binding.rgCardPeriod.check(R.id.rb_week_period)
      3 -> binding.rgCardPeriod.check(R.id.rb_month_period)
      4 -> { //Свой период
        binding.groupPeriod.visibility = View.VISIBLE
        binding.rgCardPeriod.check(R.id.rb_select_period)
        binding.tvStartPeriod.text = filter?.pairPeriod?.second?.first?.let {
          convertServerDateToDisplay(it)
        }
        binding.tvEndPeriod.text = filter?.pairPeriod?.second?.second?.let {
          convertServerDateToDisplay(it)
        }
      }
      else -> binding.rgCardPeriod.check(R.id.rb_all_period) //Весь период
    }

    // Runs after the check calls, so a week or month filter already holds dates recomputed from
    // today; a missing date falls back to now.
    filter?.let {
      val startDate = it.pairPeriod.second.first?.let { date ->
        parseDate(date, "yyyy-MM-dd")
      } ?: Calendar.getInstance().time

      val endDate = it.pairPeriod.second.second?.let { date ->
        parseDate(date, "yyyy-MM-dd")
      } ?: Calendar.getInstance().time

      startCalendar.time = startDate
      endCalendar.time = endDate
    }

    // Action 0 edits the start date and action 1 the end date; anotherListener writes the picked
    // text into the matching field.
    val dateFilterClickListener = DateFilterClickListener(0, this)
    dateFilterClickListener.anotherListener = {
      binding.tvStartPeriod.text = it
    }

    val dateClickListener = DateFilterClickListener(1, this)
    dateClickListener.anotherListener = {
      binding.tvEndPeriod.text = it
    }

    binding.tvStartPeriod.setOnClickListener(dateFilterClickListener)
    binding.tvEndPeriod.setOnClickListener(dateClickListener)

    binding.btnApply.setOnClickListener(ActionClickListener(0, this))
    binding.btnReset.setOnClickListener(ActionClickListener(1, this))
  }

  /**
   * Public fields so the nested listener classes can read them; the end picker is validated
   * against startCalendar.
   */
  @JvmField val startCalendar: Calendar = Calendar.getInstance()
  @JvmField val endCalendar: Calendar = Calendar.getInstance()

  init {
    // Injection runs at construction, before onAttach uses the presenter.
    App.instance.appComponent.inject(this)
  }

  /**
   * action 0 handles the operation group and action 1 the period group.
   */
  class FilterCheckedListener(
    private val action: Int,
    private val fragment: CardHistoryFilterFragment
  ) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
      when(action){
        0 -> {
          with(fragment.binding){
            // Reads the group's checked id rather than checkedId; operation codes run from 1 (all)
            // to 5 (refund).
            fragment.filter?.pairOperation = when(rgCardOperation.checkedRadioButtonId){
              rbAdjustment.id -> Pair(4, "adjustment") //Корректировки
              rbAnnulment.id -> Pair(3, "annulment") //Отмены
              rbPurchase.id -> Pair(2, "purchase")
              rbRefund.id -> Pair(5, "refund") //Возвраты
              else -> Pair(1, "all") //Все операции
            }
          }
        }
        1 -> {
          with(fragment.binding){
            // INVISIBLE keeps the custom date fields' space in the layout while hiding them.
            groupPeriod.visibility = if(checkedId == rbSelectPeriod.id) View.VISIBLE else View.INVISIBLE
            // Any other button, including the custom period, sets code 1 but keeps the previous
            // dates, falling back to no dates.
            fragment.filter?.pairPeriod = when(rgCardPeriod.checkedRadioButtonId){
              rbAllPeriod.id -> Pair(1, Pair(null, null))
              // Month covers the first to the last day of the current month, for example 1 to 30
              // in a 30-day month.
              rbMonthPeriod.id -> Pair(3, Pair(
                fragment.run {
                  SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .format(Calendar.getInstance().apply {
                      set(Calendar.DAY_OF_MONTH, getActualMinimum(Calendar.DAY_OF_MONTH))
                    }.time)
                },
                fragment.run {
                  SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .format(Calendar.getInstance().apply {
                      set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
                    }.time)
                }
              )) //Месяц
              // Week covers seven days including today: if today is the 10th, the range is the 4th
              // to the 10th.
              rbWeekPeriod.id -> Pair(2, Pair(
                fragment.run {
                  SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_MONTH, -6)
                  }.time)
                },
                fragment.run {
                  SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time)
                }
              )) //Неделя
              else -> Pair(1, fragment.filter?.pairPeriod?.second ?: Pair(null, null))
            }
          }
        }
      }
    }
  }

  class ActionClickListener(
    private val action: Int,
    private val fragment: CardHistoryFilterFragment
  ) : View.OnClickListener {
    override fun onClick(view: View?) {
      when(action){
        0 -> {
          with(fragment.binding){
            // A custom period needs both fields filled; otherwise a toast is shown and the
            // presenter is not called. Displayed dates are converted to server format and stored
            // with code 4.
            if(rgCardPeriod.checkedRadioButtonId == rbSelectPeriod.id){
              if(tvStartPeriod.text.isNullOrEmpty() || tvEndPeriod.text.isNullOrEmpty()){
                Toast.makeText(
                  fragment.context,
                  "Пожалуйста, заполните поля выбора даты!",
                  Toast.LENGTH_LONG
                ).show()
                return
              }else{
                fragment.filter?.pairPeriod = Pair(4, Pair(
                  convertDisplayDateToServer(tvStartPeriod.text.toString()),
                  convertDisplayDateToServer(tvEndPeriod.text.toString())
                ))
              }
            }
          }
          fragment.presenter
            .setFilterAndThenApply(fragment.filter ?: FilterCardLocal())
        }
        // Reset sends the same default as the field initializer but leaves the radio buttons and
        // the filter field as they are.
        1 -> fragment.presenter
          .setFilterAndThenApply(FilterCardLocal(Pair(1, "all"), Pair(1, Pair(null, null))))
      }
    }
  }

  /**
   * action 0 opens the start date picker and action 1 the end date picker.
   */
  class DateFilterClickListener(
    private val action: Int,
    private val fragment: CardHistoryFilterFragment
  ) : View.OnClickListener {
    var anotherListener: ((String) -> Unit)? = null

    override fun onClick(view: View?) {
      when(action){
        0 -> {
          val listener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val calendar = Calendar.getInstance()
            // The time of day stays at now, so picking today gives a moment just before
            // currentDate and passes, while any later day is rejected.
            calendar.set(year, month, dayOfMonth)

            val currentDate = Date()
            if (calendar.time > currentDate) {
              val toast = Toast.makeText(fragment.context, "Выберите более раннюю дату начала! Сегодняшняя дата уже не является актуальной.", Toast.LENGTH_LONG)
              toast.show()
            } else {
              // The picker's month is zero-based, so index 2 is shown as 3; the text is
              // day/month/year with no zero padding. startCalendar changes only when the date is
              // accepted.
              anotherListener?.invoke("$dayOfMonth/${month + 1}/$year")
              fragment.startCalendar.time = calendar.time
            }
          }

          DatePickerDialog(
            fragment.requireContext(),
            listener,
            fragment.startCalendar[Calendar.YEAR],
            fragment.startCalendar[Calendar.MONTH],
            fragment.startCalendar[Calendar.DAY_OF_MONTH])
            .apply {
              // The upper bound lies far beyond any real date, so the picker itself sets no limit;
              // the limits come from the listener checks.
              datePicker.maxDate = java.lang.Long.MAX_VALUE - 10000
            }.show()
        }
        1 -> {
          val listener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val calendar = Calendar.getInstance()
            calendar.set(year, month, dayOfMonth)

            // An end before the start is rejected and leaves the field and endCalendar unchanged;
            // the end date is not checked against today.
            if (calendar.time < fragment.startCalendar.time) {
              val toast = Toast.makeText(fragment.context, "Выберите более позднюю дату завершения! Дата начала шире, чем выбранная дата завершения.", Toast.LENGTH_LONG)
              toast.show()
            } else {
              anotherListener?.invoke("$dayOfMonth/${month + 1}/$year")
              fragment.endCalendar.time = calendar.time
            }
          }

          DatePickerDialog(
            fragment.requireContext(),
            listener,
            fragment.endCalendar[Calendar.YEAR],
            fragment.endCalendar[Calendar.MONTH],
            fragment.endCalendar[Calendar.DAY_OF_MONTH])
            .apply {
              datePicker.maxDate = java.lang.Long.MAX_VALUE - 10000
            }.show()
        }
      }
    }
  }

  fun showLoading() {}

  /**
   * These BaseFragment callbacks do nothing on this screen.
   */
  override fun onGetCode() {}

  override fun onAction(screen: FragmentScreen) {}

  override fun onRefresh() {}
}

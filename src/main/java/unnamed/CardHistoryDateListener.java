/*
 * DatePickerDialog callback that copies the picked date into one of two Calendar fields of a
 * CardHistoryFilterFragment. It then writes that date into a text view of the fragment's
 * FilterDialogBinding, formatted with the pattern dd MMMM yyyy. Type 0 updates endCalendar and
 * shows it in titleView; type 1 updates startCalendar and shows it in subtitleView. The fragment's
 * binding must be non-null when a date is set.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import app.ui.binding.FilterDialogBinding;
import app.common.view.UiExtensions;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.ui.main.card.history.filter.CardHistoryFilterFragment;

public final class CardHistoryDateListener implements DatePickerDialog.OnDateSetListener {
    public final int type;

    public CardHistoryDateListener(int type, Object target) {

        this.type = type;
        this.target = target;
    }
    public final Object target;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        switch (this.type) {
            // DatePicker reports the month counting from 0, the same base Calendar.MONTH uses, so
            // it is set without adjustment. The end time is then pinned to 23:59:59 so the period
            // covers the whole chosen day.
            case 0: {
                ((CardHistoryFilterFragment) this.target)
                        .endCalendar.set(Calendar.YEAR, year);
                ((CardHistoryFilterFragment) this.target)
                        .endCalendar.set(Calendar.MONTH, month);
                ((CardHistoryFilterFragment) this.target)
                        .endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                ((CardHistoryFilterFragment) this.target)
                        .endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                ((CardHistoryFilterFragment) this.target)
                        .endCalendar.set(Calendar.MINUTE, 59);
                ((CardHistoryFilterFragment) this.target)
                        .endCalendar.set(Calendar.SECOND, 59);
                FilterDialogBinding binding = ((CardHistoryFilterFragment) this.target).binding;
                // checkNotNull throws if the fragment's binding is null at this moment; the
                // calendar has already been updated by then, but no text is set.
                Intrinsics.checkNotNull(binding);
                TextView textView = binding.titleView;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvEndPeriod");
                Date time = ((CardHistoryFilterFragment) this.target)
                        .endCalendar.getTime();
                Intrinsics.checkNotNullExpressionValue(time, "periodEnd.time");
                textView.setText(UiExtensions.formatForFilter(
                        time,
                        "dd MMMM yyyy"
                ));
                return;
            }
            // Only the date fields change here, so the start calendar keeps whatever hour, minute
            // and second it already held.
            case 1: {
                ((CardHistoryFilterFragment) this.target)
                        .startCalendar.set(Calendar.YEAR, year);
                ((CardHistoryFilterFragment) this.target)
                        .startCalendar.set(Calendar.MONTH, month);
                ((CardHistoryFilterFragment) this.target)
                        .startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                FilterDialogBinding binding = ((CardHistoryFilterFragment) this.target).binding;
                Intrinsics.checkNotNull(binding);
                TextView textView = binding.subtitleView;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvStartPeriod");
                Date time = ((CardHistoryFilterFragment) this.target)
                        .startCalendar.getTime();
                Intrinsics.checkNotNullExpressionValue(time, "periodStart.time");
                textView.setText(UiExtensions.formatForFilter(
                        time,
                        "dd MMMM yyyy"
                ));
                return;
            }
            default:
                // Any type other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }
}

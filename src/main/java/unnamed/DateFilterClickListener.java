/*
 * Opens a date picker for the card history filter, and the OnDateSetListener passed in receives
 * the chosen date. Mode 0 edits the start date: it opens on startCalendar and sets no limits. Mode
 * 1 edits the end date: it opens on endCalendar and limits the choice to the range from
 * startCalendar to the current time. In both modes the dialog's buttons are recoloured after
 * show().
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.main.card.history.filter.CardHistoryFilterFragment;

public final class DateFilterClickListener implements View.OnClickListener {
    public final int mode;
    public final Object fragment;
    public final Object listener;

    public DateFilterClickListener(int mode, Object fragment, Object listener) {
        this.mode = mode;
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) throw null;
            CardHistoryFilterFragment filterFragment = (CardHistoryFilterFragment) fragment;
            // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH, matching
            // the year, month and day the dialog constructor expects.
            DatePickerDialog datePickerDialog = new DatePickerDialog(filterFragment.requireActivity(), (DatePickerDialog.OnDateSetListener) listener, filterFragment.endCalendar.get(1), filterFragment.endCalendar.get(2), filterFragment.endCalendar.get(5));
            DatePicker datePicker = datePickerDialog.getDatePicker();
            Intrinsics.checkNotNullExpressionValue(datePicker, "datePickerDialog.datePicker");
            datePicker.setMaxDate(System.currentTimeMillis());
            DatePicker datePicker2 = datePickerDialog.getDatePicker();
            Intrinsics.checkNotNullExpressionValue(datePicker2, "datePickerDialog.datePicker");
            // With the minimum set to the start date, the end date cannot be picked before the
            // start; this listener places no such limit on the start date.
            datePicker2.setMinDate(filterFragment.startCalendar.getTimeInMillis());
            datePickerDialog.show();
            // getButton returns the buttons only after show() has created them, so the recolouring
            // must come after show(); -2 is the negative button and -1 the positive one.
            datePickerDialog.getButton(-2).setTextColor(ContextCompat.getColor(filterFragment.requireContext(), R.color.colorBorderGray));
            datePickerDialog.getButton(-1).setTextColor(ContextCompat.getColor(filterFragment.requireContext(), R.color.colorBorderGray));
        } else {
            CardHistoryFilterFragment filterFragment = (CardHistoryFilterFragment) fragment;
            DatePickerDialog datePickerDialog2 = new DatePickerDialog(filterFragment.requireActivity(), (DatePickerDialog.OnDateSetListener) listener, filterFragment.startCalendar.get(1), filterFragment.startCalendar.get(2), filterFragment.startCalendar.get(5));
            datePickerDialog2.show();
            datePickerDialog2.getButton(-2).setTextColor(ContextCompat.getColor(filterFragment.requireContext(), R.color.colorBorderGray));
            datePickerDialog2.getButton(-1).setTextColor(ContextCompat.getColor(filterFragment.requireContext(), R.color.colorBorderGray));
        }
    }
}

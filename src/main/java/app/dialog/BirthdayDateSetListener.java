/*
 * Handles the date chosen in the birthday picker. It writes the year, month and day into the
 * profile fragment's birthday and shows that date as day.month.year in the birthday text view, so
 * the stored value and the label stay in step.
 */
package app.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import app.common.view.UiExtensions;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.main.profile.ProfileFragment;

public final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final ProfileFragment fragment;

    public BirthdayDateSetListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Field numbers 1, 2 and 5 match java.util.Calendar's YEAR, MONTH and DAY_OF_MONTH. The
        // picker's month is zero-based like Calendar's, so it is stored unchanged.
        this.fragment.birthday.set(1, year);
        this.fragment.birthday.set(2, month);
        this.fragment.birthday.set(5, dayOfMonth);
        TextView textView = (TextView) this.fragment._$_findCachedViewById(R.id.tvSelectBirthday);
        Intrinsics.checkNotNullExpressionValue(textView, "tvSelectBirthday");
        // Read back after all three fields are set, so the label shows the combined date.
        Date time = this.fragment.birthday.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "birthday.time");
        textView.setText(UiExtensions.formatForProfile(time, "dd.MM.yyyy"));
    }
}

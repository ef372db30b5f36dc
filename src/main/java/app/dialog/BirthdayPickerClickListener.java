/*
 * Opens a date picker each time the bound view is clicked, starting at the fragment's current
 * birthday, and passes the chosen date to the given listener. Dates after the moment of the click
 * cannot be picked, and both dialog buttons are recoloured gray.
 */
package app.dialog;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.ui.main.profile.ProfileFragment;

public final class BirthdayPickerClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;
    public final DatePickerDialog.OnDateSetListener listener;

    public BirthdayPickerClickListener(ProfileFragment profileFragment, DatePickerDialog.OnDateSetListener onDateSetListener) {
        this.fragment = profileFragment;
        this.listener = onDateSetListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Year, month and day come from birthday fields 1, 2 and 5, so reopening the picker starts
        // at the last chosen date.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.fragment.requireActivity(), this.listener, this.fragment.birthday.get(1), this.fragment.birthday.get(2), this.fragment.birthday.get(5));
        DatePicker datePicker = datePickerDialog.getDatePicker();
        Intrinsics.checkNotNullExpressionValue(datePicker, "datePickerDialog.datePicker");
        // The maximum is taken at each click, so the latest birthday that can be picked is today.
        datePicker.setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
        // The buttons exist only once the dialog is shown, so recolouring has to come after
        // show(). The values -2 and -1 are the negative and positive buttons.
        datePickerDialog.getButton(-2).setTextColor(androidx.core.content.ContextCompat.getColor(this.fragment.requireContext(), R.color.colorBorderGray));
        datePickerDialog.getButton(-1).setTextColor(androidx.core.content.ContextCompat.getColor(this.fragment.requireContext(), R.color.colorBorderGray));
    }
}

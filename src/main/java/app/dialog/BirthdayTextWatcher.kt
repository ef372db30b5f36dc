/*
 * Only afterTextChanged acts, so the copy is written once per edit with the text already final;
 * the other two callbacks are empty.
 */
package app.dialog

import android.text.Editable
import android.text.TextWatcher
import ru.pelvonor.farmakopeika.ui.main.profile.ProfileFragment

/**
 * Copies the profile form's birthday label (display format, as formatForProfile gives it) into
 * editedProfile (what the form shows) on every change, then refreshes the save button.
 */
class BirthdayTextWatcher(private val fragment: ProfileFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // A null Editable stores null, while a cleared field stores an empty string.
        fragment.editedProfile.birthday = s?.toString()
        ProfileFragment.updateSaveButton(fragment)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

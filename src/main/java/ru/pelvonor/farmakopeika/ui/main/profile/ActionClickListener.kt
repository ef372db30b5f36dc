/*
 * Routes clicks from the profile screen's buttons to one of four actions, chosen by the integer
 * given at construction: 0 logs out, 1 saves the form, 2 opens the delete dialog and 3 reloads the
 * profile. ProfileFragment creates one instance per button in onActivityCreated. Each action goes
 * through the fragment's presenter or the fragment itself.
 */
package ru.pelvonor.farmakopeika.ui.main.profile

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import app.common.view.parseDate
import app.dialog.DeleteProfileDialog
import java.text.SimpleDateFormat
import java.util.Locale
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.domain.models.Profile
import ru.pelvonor.farmakopeika.domain.models.response.ProfileResponse

/**
 * caseId selects the branch in onClick, and any value outside 0..3 makes onClick throw a
 * NullPointerException.
 */
class ActionClickListener(val caseId: Int, val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                fragment.presenter.logout()
            }
            1 -> {
                // The request's Profile is built straight from the current widget contents, not
                // from the fragment's editedProfile, so it carries exactly what is on screen.
                fragment.presenter.changeUser(
                    ProfileResponse().apply {
                        profile = Profile().apply {
                            name = fragment.requireView().findViewById<EditText>(R.id.etName).text.toString()
                            email = fragment.requireView().findViewById<EditText>(R.id.etEmail).text.toString()
                            // The field shows dd.MM.yyyy and the request carries yyyy-MM-dd, so
                            // 05.03.1990 becomes 1990-03-05. An empty field sends an empty string.
                            // Non-empty text for which parseDate returns null sends null.
                            birthday =
                                if (fragment.requireView().findViewById<TextView>(R.id.tvSelectBirthday).text.toString() !=
                                    ""
                                ) {
                                    val test =
                                        parseDate(
                                            fragment.requireView()
                                                .findViewById<TextView>(R.id.tvSelectBirthday).text.toString(),
                                            "dd.MM.yyyy",
                                        )
                                    if (test != null) SimpleDateFormat(
                                        "yyyy-MM-dd",
                                        Locale("RU")
                                    ).format(test) else null
                                } else {
                                    ""
                                }
                            // The man button is tested first, so it wins if both are checked. With
                            // neither checked, the gender is an empty string.
                            gender =
                                when {
                                    (fragment.requireView().findViewById<RadioButton>(R.id.rbGenderMan).isChecked) -> {
                                        "male"
                                    }
                                    (fragment.requireView().findViewById<RadioButton>(R.id.rbGenderWoman).isChecked) -> {
                                        "female"
                                    }
                                    else -> {
                                        ""
                                    }
                                }
                        }
                    }
                )
            }
            2 -> {
                // The dialog is given the presenter and is shown through the fragment's child
                // fragment manager under the DeleteProfile tag.
                val deleteDialog = DeleteProfileDialog(fragment.presenter)
                deleteDialog.show(fragment.childFragmentManager, "DeleteProfile")
            }
            3 -> {
                fragment.onRefresh()
            }
            else -> throw NullPointerException()
        }
    }
}

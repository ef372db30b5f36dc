/*
 * Shows and edits a profile: name, email, birthday and gender, plus the phone number as plain
 * text. The presenter pushes data in through the ProfileView callbacks, and the widget listeners
 * and ActionClickListener send user actions back to it. Two Profile copies hold the form state:
 * savedProfile is what was last loaded, editedProfile is the form's working copy, and
 * updateSaveButton compares them field by field. setUser resets both copies and clears every error
 * marker, so after it runs the form starts with no pending changes.
 */
package ru.pelvonor.farmakopeika.ui.main.profile

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import app.common.view.formatForProfile
import app.common.view.hide
import app.common.view.parseDate
import app.common.view.setBackgroundError as setErrorBackground
import app.common.view.setSubmitEnabled
import app.common.view.setBackgroundError as setTextViewErrorBackground
import app.common.view.setTextWithTimer
import app.common.view.show
import app.dialog.BirthdayDateSetListener
import app.dialog.BirthdayPickerClickListener
import app.dialog.BirthdayTextWatcher
import app.dialog.EmailTextWatcher
import app.dialog.NameTextWatcher
import app.navigation.BaseFragment
import app.navigation2.MainScreen
import app.navigation2.OrderListScreen
import app.navigation2.ProfileCodeScreen
import app.profile.auth.ProfileView
import com.github.ybq.android.spinkit.SpinKitView
import java.util.Calendar
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import ru.pelvonor.farmakopeika.domain.models.DataError
import ru.pelvonor.farmakopeika.domain.models.Profile
import ru.pelvonor.farmakopeika.domain.models.response.ErrorResponse
import ru.pelvonor.farmakopeika.presentation.main.profile.ProfilePresenter
import ru.pelvonor.farmakopeika.ui.common.view.DottedProgress
import com.github.terrakok.cicerone.androidx.FragmentScreen
import unnamed.GenderCheckListener

class ProfileFragment : BaseFragment(), ProfileView {
    override val layoutRes = R.layout.fragment_profile
    /**
     * The key comes from a FragmentScreen wrapping ProfileCodeScreen.instance, so this fragment
     * reports that screen's key as its name.
     */
    override val screenName: String = FragmentScreen(null, fragmentCreator = ProfileCodeScreen.instance).screenKey
    /**
     * The birthday here is kept in the formatForProfile display form, the same form savedProfile
     * uses, so the two can be compared directly.
     */
    var editedProfile = Profile()
    /**
     * This is the baseline from the last setUser. updateSaveButton treats any field that differs
     * from it as an unsaved change.
     */
    @JvmField var savedProfile = Profile()
    @JvmField var birthday = Calendar.getInstance()

    @InjectPresenter
    lateinit var presenter: ProfilePresenter

    companion object {
        // The save button is enabled only while the form differs from the loaded profile.
        @JvmStatic
        fun updateSaveButton(fragment: ProfileFragment) {
            val btnSaveProfile: Button = fragment.requireView().findViewById(R.id.btnSaveProfile)
            // The comparison uses Kotlin ==, so null and "" count as different. A copy holding ""
            // where the loaded one holds null enables the button.
            btnSaveProfile.isEnabled =
                fragment.editedProfile.name != fragment.savedProfile.name ||
                        fragment.editedProfile.email != fragment.savedProfile.email ||
                        fragment.editedProfile.gender != fragment.savedProfile.gender ||
                        fragment.editedProfile.birthday != fragment.savedProfile.birthday
        }
    }

    /**
     * The presenter is created in the constructor from the app-wide component. It therefore exists
     * before onAttach assigns its router.
     */
    init {
        App.instance.appComponent.apply {
            presenter = navigationModule.provideProfilePresenter(routerProvider.get())
        }
    }

    /**
     * The wiring happens here because requireView() needs the inflated view. Every listener is
     * given this fragment.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val dateListener = BirthdayDateSetListener(this)
        requireView().findViewById<TextView>(R.id.tvSelectBirthday)
            .setOnClickListener(BirthdayPickerClickListener(this, dateListener))
        requireView().findViewById<EditText>(R.id.etName).addTextChangedListener(NameTextWatcher(this))
        requireView().findViewById<EditText>(R.id.etEmail).addTextChangedListener(EmailTextWatcher(this))
        requireView().findViewById<TextView>(R.id.tvSelectBirthday).addTextChangedListener(
            BirthdayTextWatcher(this)
        )
        // The integer argument pairs each listener with its button: 0 for the man option and 1 for
        // the woman option.
        requireView().findViewById<RadioButton>(R.id.rbGenderMan).setOnCheckedChangeListener(
            GenderCheckListener(0, this)
        )
        requireView().findViewById<RadioButton>(R.id.rbGenderWoman).setOnCheckedChangeListener(
            GenderCheckListener(1, this)
        )
        // The ActionClickListener case numbers are: 0 log out, 1 save, 2 delete profile, 3 retry
        // after a load error.
        requireView().findViewById<Button>(R.id.btnLogOut).setOnClickListener(
            ActionClickListener(0, this)
        )
        requireView().findViewById<Button>(R.id.btnSaveProfile).setOnClickListener(
            ActionClickListener(1, this)
        )
        // The delete control is a TextView styled as a link. An UnderlineSpan from 0 to
        // content.length with flags 0 underlines every character of the label.
        val content = getString(R.string.btn_delete_profile)
        val spannableString = SpannableString(content)
        spannableString.setSpan(UnderlineSpan(), 0, content.length, 0)
        requireView().findViewById<TextView>(R.id.btnDeleteProfile).setText(spannableString)
        requireView().findViewById<TextView>(R.id.btnDeleteProfile).setOnClickListener(
            ActionClickListener(2, this)
        )
        // The retry button is looked up inside layoutError, so it is the button belonging to the
        // error panel.
        requireView().findViewById<View>(R.id.layoutError).findViewById<Button>(R.id.btnRepeat)
            .setOnClickListener(
                ActionClickListener(3, this)
            )
    }

    /**
     * This runs before onActivityCreated. It hands the fragment's router to the presenter, and
     * keeps the parent fragment as errorListener only if it implements ErrorListener; otherwise
     * errorListener is null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.router = router
        errorListener = parentFragment as? ErrorListener
    }

    /**
     * Back always replaces the whole stack with the main screen and reports the press as handled.
     * Without a router nothing navigates, but true is still returned.
     */
    override fun onBackPressed(): Boolean {
        router?.newRootScreen(FragmentScreen(null, fragmentCreator = MainScreen.instance))
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This runs on every resume, not only the first. It is skipped when there is no ErrorListener
     * parent.
     */
    override fun onResume() {
        super.onResume()
        errorListener?.apply {
            setSubmitEnabled(false, getString(R.string.title_profile))
        }
    }

    /**
     * Only the order list screen is handled. It is added into the parent's R.id.layout container,
     * tagged with its key, and the current fragment is left in place. Any other screen is ignored.
     */
    override fun onAction(screen: FragmentScreen) {
        if (screen.screenKey == FragmentScreen(null, fragmentCreator = OrderListScreen.INSTANCE).screenKey) {
            parentFragmentManager.commit {
                add(R.id.layout, screen.createFragment(parentFragmentManager.fragmentFactory), screen.screenKey)
            }
        }
    }

    /**
     * Fills the form from a loaded profile. It then disables saving, clears all four error
     * messages and field backgrounds, and rebuilds both copies from the same values.
     */
    override fun setUser(profile: Profile) {
        requireView().findViewById<TextView>(R.id.tvPhone).text =
            getString(R.string.placeholder_profile_number, profile.phone)
        requireView().findViewById<EditText>(R.id.etName).setText(profile.name)
        requireView().findViewById<EditText>(R.id.etEmail).setText(profile.email)

        val date = requireView().findViewById<TextView>(R.id.tvSelectBirthday)
        val birthday = profile.birthday
        // The server date in yyyy-MM-dd is parsed and shown with formatForProfile. A missing date,
        // or one for which parseDate returns null, leaves the field with null text.
        date.text = if (birthday != null) {
            val test = parseDate(birthday, "yyyy-MM-dd")
            if (test != null) test.formatForProfile() else null
        } else {
            null
        }

        // Any other gender, including null, leaves both radio buttons as they were, so an earlier
        // selection can remain checked.
        if (profile.gender != null && profile.gender == "male") {
            requireView().findViewById<RadioButton>(R.id.rbGenderMan).isChecked = true
        } else if (profile.gender != null && profile.gender == "female") {
            requireView().findViewById<RadioButton>(R.id.rbGenderWoman).isChecked = true
        }

        // Setting the fields above triggers their TextWatchers, so the save state is reset
        // explicitly here and both copies are rebuilt afterwards.
        requireView().findViewById<Button>(R.id.btnSaveProfile).isEnabled = false

        requireView().findViewById<EditText>(R.id.etName).setErrorBackground(false)
        requireView().findViewById<EditText>(R.id.etEmail).setErrorBackground(false)
        requireView().findViewById<TextView>(R.id.tvSelectBirthday).setTextViewErrorBackground(false)
        requireView().findViewById<TextView>(R.id.tvNameError).hide()
        requireView().findViewById<TextView>(R.id.tvEmailError).hide()
        requireView().findViewById<TextView>(R.id.tvGenderError).hide()
        requireView().findViewById<TextView>(R.id.tvBirthdayError).hide()

        // savedProfile is copied from editedProfile, so both hold the same display-form birthday.
        // For example, 1990-03-05 from the server is stored in both in the formatForProfile form.
        val savedBirthday = profile.birthday
        editedProfile = Profile(
            name = profile.name,
            email = profile.email,
            gender = profile.gender,
            birthday = if (savedBirthday != null) {
                val test = parseDate(savedBirthday, "yyyy-MM-dd")
                if (test != null) test.formatForProfile() else null
            } else {
                null
            }
        )
        savedProfile = Profile(
            name = editedProfile.name,
            email = editedProfile.email,
            gender = editedProfile.gender,
            birthday = editedProfile.birthday
        )
    }

    /**
     * Saving is disabled first. Then, for each validation error, its message is shown under the
     * matching field and the rejected value is written into editedProfile. savedProfile is left
     * untouched. Params other than the four listed are ignored.
     */
    override fun showError(visible: Boolean, errors: List<ErrorResponse.ValidationError>) {
        requireView().findViewById<Button>(R.id.btnSaveProfile).isEnabled = false
        if (visible) {
            for (error in errors) {
                when (error.param) {
                    "profile.name" -> {
                        requireView().findViewById<TextView>(R.id.tvNameError).show()
                        requireView().findViewById<TextView>(R.id.tvNameError).text = error.error
                        requireView().findViewById<EditText>(R.id.etName).setErrorBackground(true)
                        // Each case rebuilds editedProfile and changes only its own field, so
                        // several errors in one list accumulate.
                        editedProfile = Profile(
                            name = error.value,
                            email = editedProfile.email,
                            gender = editedProfile.gender,
                            birthday = editedProfile.birthday
                        )
                    }
                    "profile.email" -> {
                        requireView().findViewById<TextView>(R.id.tvEmailError).show()
                        requireView().findViewById<TextView>(R.id.tvEmailError).text = error.error
                        requireView().findViewById<EditText>(R.id.etEmail).setErrorBackground(true)
                        editedProfile = Profile(
                            name = editedProfile.name,
                            email = error.value,
                            gender = editedProfile.gender,
                            birthday = editedProfile.birthday
                        )
                    }
                    "profile.gender" -> {
                        // Gender has no field background to mark, so only the message is shown.
                        requireView().findViewById<TextView>(R.id.tvGenderError).show()
                        requireView().findViewById<TextView>(R.id.tvGenderError).text = error.error
                        editedProfile = Profile(
                            name = editedProfile.name,
                            email = editedProfile.email,
                            gender = error.value,
                            birthday = editedProfile.birthday
                        )
                    }
                    "profile.birthday" -> {
                        requireView().findViewById<TextView>(R.id.tvBirthdayError).show()
                        requireView().findViewById<TextView>(R.id.tvBirthdayError).text = error.error
                        requireView().findViewById<TextView>(R.id.tvSelectBirthday).setTextViewErrorBackground(true)
                        // The rejected birthday arrives as yyyy-MM-dd and is converted to display
                        // form, as in setUser, so it stays comparable with savedProfile.
                        val value = error.value
                        editedProfile = Profile(
                            name = editedProfile.name,
                            email = editedProfile.email,
                            gender = editedProfile.gender,
                            birthday = if (value != null) {
                                val test = parseDate(value, "yyyy-MM-dd")
                                if (test != null) test.formatForProfile() else null
                            } else {
                                null
                            },
                        )
                    }
                }
            }
        } else {
            // With visible false, only the markers are cleared. editedProfile is unchanged and the
            // save button stays disabled.
            requireView().findViewById<EditText>(R.id.etName).setErrorBackground(false)
            requireView().findViewById<EditText>(R.id.etEmail).setErrorBackground(false)
            requireView().findViewById<TextView>(R.id.tvSelectBirthday).setTextViewErrorBackground(false)
            requireView().findViewById<TextView>(R.id.tvNameError).hide()
            requireView().findViewById<TextView>(R.id.tvEmailError).hide()
            requireView().findViewById<TextView>(R.id.tvGenderError).hide()
            requireView().findViewById<TextView>(R.id.tvBirthdayError).hide()
        }
    }

    fun onDataEmpty() {
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The content layout and the error panel are never shown together: isError true hides layout
     * and shows layoutError, and false does the reverse.
     */
    override fun setError(isError: Boolean, message: String?, date: String?) {
        if (isError) {
            requireView().findViewById<ConstraintLayout>(R.id.layout).hide()
            requireView().findViewById<View>(R.id.layoutError).show()
            // setTextWithTimer is given the message, the date and the panel's retry button.
            requireView().findViewById<View>(R.id.layoutError).findViewById<TextView>(R.id.tvMessage)
                .setTextWithTimer(message, date, requireView().findViewById<View>(R.id.layoutError).findViewById(R.id.btnRepeat))
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.layout).show()
            requireView().findViewById<View>(R.id.layoutError).hide()
        }
    }

    override fun showDialog(error: DataError) {
        // The lambda passed to showError calls exit on the presenter's router. It does nothing
        // when that router is null.
        showError(error, this) {
            presenter.router?.exit()
        }
    }

    override fun setLoading(isLoading: Boolean) {
        // While loading, the content layout is hidden and the progress indicator is shown. The
        // false branch reverses both.
        if (isLoading) {
            requireView().findViewById<ConstraintLayout>(R.id.layout).hide()
            requireView().findViewById<DottedProgress>(R.id.progressBar).show()
        } else {
            requireView().findViewById<DottedProgress>(R.id.progressBar).hide()
            requireView().findViewById<ConstraintLayout>(R.id.layout).show()
        }
    }

    override fun showProgress(isShown: Boolean) {
        // While a save is in progress, the spinner is shown, the save button cannot be clicked
        // again and its label is cleared. The false branch restores the label from resources.
        if (isShown) {
            requireView().findViewById<SpinKitView>(R.id.spinKit).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btnSaveProfile).isClickable = false
            requireView().findViewById<Button>(R.id.btnSaveProfile).text = ""
        } else {
            requireView().findViewById<SpinKitView>(R.id.spinKit).visibility = View.GONE
            requireView().findViewById<Button>(R.id.btnSaveProfile).isClickable = true
            requireView().findViewById<Button>(R.id.btnSaveProfile).text = getString(R.string.btn_save_profile)
        }
    }

    override fun onGetCode() {
    }

    /**
     * This is the retry path: ActionClickListener case 3 lands here and asks the presenter to load
     * the profile again.
     */
    override fun onRefresh() {
        presenter.loadProfile()
    }
}

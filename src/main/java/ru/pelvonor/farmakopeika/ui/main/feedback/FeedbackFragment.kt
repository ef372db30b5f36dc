/*
 * Hosts the feedback form and holds the state that the click, checkbox, grade and text listeners
 * write and that FeedbackPresenter sends: grade, option flags, comment, attachment paths and file
 * limits. Each listener is told which control it serves by an integer code. The presenter drives
 * the screen through the FeedbackView callbacks, switching between the form, a progress bar, an
 * error layout with a retry button, and an auth prompt. Configuration is reloaded on each resume
 * and on retry. Picked files come back through a launcher that is registered in onCreate.
 */
package ru.pelvonor.farmakopeika.ui.main.feedback

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.common.view.AppComponent as AppComponentImpl
import app.common.view.hide
import app.common.view.setSubmitEnabled
import app.common.view.show
import app.feedback.upload.FeedbackFileResultCallback
import app.feedback.upload.FeedbackTextWatcher
import app.feedback.upload.FeedbackView
import app.navigation.BaseFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.navigation2.FeedbackScreen
import kotlinx.android.synthetic.main.fragment_feedback.view.*
import moxy.presenter.InjectPresenter
import ru.pelvonor.farmakopeika.R
import ru.pelvonor.farmakopeika.app.App
import unnamed.FeedbackCheckboxClickListener
import unnamed.FeedbackGradeClickListener
import java.util.Objects

class FeedbackFragment : BaseFragment(),
    FeedbackView {

    @InjectPresenter
    lateinit var presenter: FeedbackPresenter

    /**
     * Written by the grade listeners. While it is null, the send button does nothing, because
     * action 1 of FeedbackClickListener needs a non-null grade.
     */
    @JvmField var grade: Int? = null
    /**
     * These flags stay null until their checkbox listener sets them. On send, only true values are
     * passed on; anything else is sent as null.
     */
    @JvmField var qualityChecked: Boolean? = null
    @JvmField var atmosphereChecked: Boolean? = null
    @JvmField var assortmentChecked: Boolean? = null
    @JvmField var competenceChecked: Boolean? = null
    @JvmField var connectedWithMeChecked: Boolean? = null
    @JvmField var comment: String? = null

    /**
     * setFilesConfig leaves these unchanged when it gets null, so earlier limits survive a reload
     * that omits them.
     */
    var maxFileSize: Int? = null
    var maxFiles: Int? = null
    var allowedFormats: List<String> = emptyList()
    /**
     * Follows the visibility that setButtonVisibility last gave the add-photo button.
     */
    var photoAvailable: Boolean = false
    @JvmField val selectedFiles = mutableListOf<Uri>()

    /**
     * Passed as they stand to sendFeedback together with the grade and flags.
     */
    @JvmField var imagePaths: MutableList<String> = mutableListOf()
    @JvmField var videoPaths: MutableList<String> = mutableListOf()
    private val layoutId = R.layout.fragment_feedback

    /**
     * Null until onCreate runs. Action 0 uses a safe call, so a click before that opens nothing.
     */
    var filePickerLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * requireNonNull throws NullPointerException when navigationModule is null, so the fragment
     * cannot be built before that module exists. The presenter made here is the one the Moxy
     * binder hands back.
     */
    init {
        // Creates the presenter the way the app component provides it
        Objects.requireNonNull((App.instance.appComponent as AppComponentImpl).navigationModule)
        presenter = FeedbackPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AndroidX requires activity-result registration before the fragment reaches STARTED,
        // which is why it happens in onCreate and not in a click handler.
        filePickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            FeedbackFileResultCallback(this)
        )
    }

    override val layoutRes: Int
        get() = layoutId

    /**
     * The result is truncated toward zero. For example, 3 dp at density 1.5 gives 4.5, which
     * becomes 4 px.
     */
    fun dpToPx(value: Int): Int {
        return (value * resources.displayMetrics.density).toInt()
    }

    /**
     * Grade codes 0 to 4 run from terrible to great. Checkbox codes 0 to 4 are quality,
     * atmosphere, assortment, competence and the connect-with-me switch. Click codes 0 to 3 match
     * the branches of FeedbackClickListener.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)

        with(requireView()) {
            ivTerribleGrade.setOnClickListener(
                FeedbackGradeClickListener(
                    0,
                    this@FeedbackFragment
                )
            )

            ivBadlyGrade.setOnClickListener(
                FeedbackGradeClickListener(
                    1,
                    this@FeedbackFragment
                )
            )

            ivNormallyGrade.setOnClickListener(
                FeedbackGradeClickListener(
                    2,
                    this@FeedbackFragment
                )
            )

            ivGoodGrade.setOnClickListener(
                FeedbackGradeClickListener(
                    3,
                    this@FeedbackFragment
                )
            )

            ivGreatGrade.setOnClickListener(
                FeedbackGradeClickListener(
                    4,
                    this@FeedbackFragment
                )
            )

            // Each option row is an included layout that reuses the ids textView and enableOption,
            // so every lookup is scoped to its own row.
            iQuality.findViewById<TextView>(R.id.textView).text = getString(R.string.title_quality)
            iQuality.findViewById<CheckBox>(R.id.enableOption).isChecked = false
            iQuality.findViewById<CheckBox>(R.id.enableOption).setOnClickListener(
                FeedbackCheckboxClickListener(
                    0,
                    this@FeedbackFragment
                )
            )

            iAtmosphere.findViewById<TextView>(R.id.textView).text = getString(R.string.title_atmosphere)
            iAtmosphere.findViewById<CheckBox>(R.id.enableOption).isChecked = false
            iAtmosphere.findViewById<CheckBox>(R.id.enableOption).setOnClickListener(
                FeedbackCheckboxClickListener(
                    1,
                    this@FeedbackFragment
                )
            )

            iAssortment.findViewById<TextView>(R.id.textView).text = getString(R.string.title_assortment)
            iAssortment.findViewById<CheckBox>(R.id.enableOption).isChecked = false
            iAssortment.findViewById<CheckBox>(R.id.enableOption).setOnClickListener(
                FeedbackCheckboxClickListener(
                    2,
                    this@FeedbackFragment
                )
            )

            iCompetence.findViewById<TextView>(R.id.textView).text = getString(R.string.title_competence)
            iCompetence.findViewById<CheckBox>(R.id.enableOption).isChecked = false
            iCompetence.findViewById<CheckBox>(R.id.enableOption).setOnClickListener(
                FeedbackCheckboxClickListener(
                    3,
                    this@FeedbackFragment
                )
            )

            etFeedbackComment.addTextChangedListener(FeedbackTextWatcher(this@FeedbackFragment))

            switchConnectedWithMe.isChecked = false
            switchConnectedWithMe.setOnClickListener(
                FeedbackCheckboxClickListener(
                    4,
                    this@FeedbackFragment
                )
            )

            btnAddPhoto.setOnClickListener(
                FeedbackClickListener(
                    0,
                    this@FeedbackFragment
                )
            )

            btnSendFeedback.setOnClickListener(
                FeedbackClickListener(
                    1,
                    this@FeedbackFragment
                )
            )

            layoutError.findViewById<Button>(R.id.btnRepeat).setOnClickListener(
                FeedbackClickListener(
                    2,
                    this@FeedbackFragment
                )
            )

            btnFeedbackAuth.setOnClickListener(
                FeedbackClickListener(
                    3,
                    this@FeedbackFragment
                )
            )
        }
    }

    /**
     * The router is handed to the presenter here, before onResume starts loading. errorListener is
     * null when the parent fragment is not an ErrorListener, and the submit toggle in onResume is
     * then skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.router = this.router
        errorListener = parentFragment as? ErrorListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, for example after coming back from the auth screen
        // that action 3 opens.
        presenter.loadConfiguration()
        errorListener?.setSubmitEnabled(false, getString(R.string.title_feedback))
    }

    override val screenName: String = FragmentScreen(fragmentCreator = FeedbackScreen.INSTANCE).screenKey

    /**
     * Reads the provider's display name for the URI. It returns "unknown_file" when there is no
     * context, the cursor is null, or the cursor has no rows. use closes the cursor even on the
     * early return.
     */
    fun getFileName(uri: Uri): String {
        context?.contentResolver?.query(uri, null, null, null, null).use { cursor ->
            if (cursor != null) {
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (cursor.moveToFirst()) {
                    return cursor.getString(nameIndex)
                }
            }
        }
        return "unknown_file"
    }

    /**
     * The message is written only in the error branch; clearing the error leaves the old text in
     * the hidden layout.
     */
    override fun setError(isError: Boolean, message: String) {
        if (isError) {
            requireView().clFeedback.hide()
            requireView().layoutError.apply {
                show()
                findViewById<TextView>(R.id.tvMessage).text = message
            }
        } else {
            requireView().clFeedback.show()
            requireView().layoutError.hide()
        }
    }

    /**
     * A null buttonText keeps the current label and still shows the button.
     */
    override fun setButtonVisibility(visible: Boolean, buttonText: String?) {
        photoAvailable = visible

        with(requireView().btnAddPhoto) {
            if (visible) {
                buttonText?.let {
                    text = it
                }
                show()
            } else {
                hide()
            }
        }
    }

    override fun setAttachmentsVisibility() {

    }

    /**
     * The format list is always replaced, even with an empty one. Receiving the config also hides
     * the auth prompt.
     */
    override fun setFilesConfig(
        maxFileSize: Int?,
        maxFiles: Int?,
        allowedFormats: List<String>
    ) {
        maxFileSize?.let { this.maxFileSize = it }
        maxFiles?.let { this.maxFiles = it }
        this.allowedFormats = allowedFormats
        requireView().layoutAuth.hide()
    }

    /**
     * Both branches hide the auth prompt, so a load always replaces it with the form or the
     * spinner.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            requireView().clFeedback.hide()
            requireView().feedbackProgressBar.show()
        } else {
            requireView().feedbackProgressBar.hide()
            requireView().clFeedback.show()
        }
        requireView().layoutAuth.hide()
    }

    override fun showAuth() {
        requireView().layoutAuth.show()
        requireView().clFeedback.hide()
    }

    override fun onAction(screen: FragmentScreen) {

    }

    /**
     * Called by the retry button through action 2.
     */
    override fun onRefresh() {
        presenter.loadConfiguration()
    }

    override fun onGetCode() {

    }

    companion object {
        const val defaultIndex = 0
    }
}

/*
 * Turns clicks on the feedback screen's buttons into actions picked by the integer code given at
 * construction. Code 0 opens the system document picker for any file type and hides the file-type
 * error, 1 submits the form, 2 reloads configuration, and 3 opens the auth screen. All state it
 * reads and every call it makes go through the FeedbackFragment passed in, so the fragment's view
 * must exist when a click arrives.
 */
package ru.pelvonor.farmakopeika.ui.main.feedback

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.common.view.hide
import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.navigation2.ProfileAuthWithStateScreen
import ru.pelvonor.farmakopeika.R

class FeedbackClickListener(
    private val action: Int,
    private val fragment: FeedbackFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {

            0 -> {
                with(fragment) {
                    FeedbackFragment.defaultIndex
                    val pickImagesIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        type = "*/*"
                    }
                    // The result goes to the callback registered in the fragment's onCreate; if
                    // the launcher is still null, nothing opens.
                    filePickerLauncher?.launch(pickImagesIntent, null)
                    requireView().findViewById<TextView>(R.id.tvFilesTypeError).apply {
                        if (this.isVisible)
                            hide()
                    }
                }
            }

            1 -> {
                // Nothing is sent until a grade is set. A blank comment such as "  " becomes null.
                // Each option flag is passed as true or null, never false.
                fragment.grade?.let {
                    fragment.presenter.sendFeedback(
                        it,
                        fragment.comment?.isBlank()
                            ?.takeIf { isBlank -> isBlank == false }
                            ?.let { fragment.comment },
                        fragment.imagePaths,
                        fragment.videoPaths,
                        fragment.qualityChecked.takeIf { isChecked -> isChecked == true },
                        fragment.atmosphereChecked.takeIf { isChecked -> isChecked == true },
                        fragment.assortmentChecked.takeIf { isChecked -> isChecked == true },
                        fragment.competenceChecked.takeIf { isChecked -> isChecked == true },
                        fragment.connectedWithMeChecked.takeIf { isChecked -> isChecked == true },
                    )
                }
            }

            2 -> {
                fragment.onRefresh()
            }

            3 -> {
                fragment.presenter.router?.navigateTo(FragmentScreen(fragmentCreator = ProfileAuthWithStateScreen(true)))
            }
        }
    }
}

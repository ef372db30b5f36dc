/*
 * Call it from the fragment's onPause; it reads the fragment's current view each time rather than
 * keeping one.
 */
package app.pharmacy.client.ui.base.lifecycle

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Lifecycle chores a fragment hands off: when it pauses, the soft keyboard its views opened is
 * closed.
 */
class FragmentLifecycleHelper(private val fragment: Fragment) {

    fun onPause() {
        // Before the view exists or after it is destroyed there is nothing to close.
        val view = fragment.view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

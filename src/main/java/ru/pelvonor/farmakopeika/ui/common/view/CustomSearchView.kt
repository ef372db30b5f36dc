/*
 * Builds a search field from an inflated layout containing an autocomplete text field
 * (etSearchText), a cancel button (srcCancel) and a container (layoutSearch). The editor action,
 * focus and clear listeners are built with this view, and the suggestion adapter is attached in
 * init. setOnQueryTextListener adds a TextWatcher that sends every text change to the adapter's
 * query, to the cancel button's visibility and to the caller's listener. currentText keeps the
 * text set through setText, and the posted block puts it back in the field before the watcher is
 * attached. setOnMainClickListener makes the field non-focusable, so the whole view works as a
 * button instead of an input.
 */
package ru.pelvonor.farmakopeika.ui.common.view

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import app.theme.ThemeAttrs
import app.common.view.clearDrawables
import app.common.view.hideKeyboard
import app.navigation.view.SearchClearListener
import app.navigation.view.SearchEditorActionListener
import app.navigation.view.SearchFocusListener
import app.suggestions.SuggestionAdapter

import java.lang.reflect.Field

import kotlinx.android.synthetic.main.custom_searchview.view.*

import ru.pelvonor.farmakopeika.R

class CustomSearchView @JvmOverloads constructor(
        context: Context,
        private val attributes: AttributeSet
): LinearLayout(context, attributes) {

    /**
     * Filled in init from styled attribute index 0. getResourceId returns 0 when that attribute is
     * missing, so the anchor is only applied for a positive id.
     */
    var dropDownAnchorId: Int? = null

    /**
     * setSuggestions replaces the items in this one adapter, and the text watcher updates its
     * query on every change.
     */
    @JvmField val suggestionsAdapter = SuggestionAdapter(R.layout.item_suggestions)

    private var mainClickListener: OnMainClickListener? = null
    /**
     * Stored by setOnQueryTextListener. The watcher built there calls the listener it was passed
     * directly and does not read this field.
     */
    @JvmField var queryListener: OnQueryTextListener? = null

    /**
     * Assigned only inside setOnQueryTextListener, so it is uninitialized until that method runs.
     */
    private lateinit var textWatcher: TextWatcher

    interface OnMainClickListener {
        fun onMainClick()
    }

    interface OnQueryTextListener {
        fun onCancel()
        fun onQuerySubmit(query: CharSequence)
        fun onQueryChange(query: CharSequence)
        fun onFocusChanged(isFocused: Boolean)
    }

    /**
     * Holds the text given to setText. The watcher resets it to "" when the field empties, and the
     * posted block in setOnQueryTextListener copies it back into an empty field.
     */
    @JvmField var currentText = ""

    init {
        // Enabled before inflate so that vector drawables referenced by the layout resolve on
        // older platforms.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        inflate(context, R.layout.custom_searchview, this)
        this.context?.theme
                ?.obtainStyledAttributes(attributes, ThemeAttrs.platformAttrs, 0,0)
                ?.apply {
                    try {
                        dropDownAnchorId = getResourceId(0, 0)
                        if (dropDownAnchorId!! > 0) {
                            etSearchText.apply {
                                setDropDownAnchor(dropDownAnchorId!!)
                            }
                        }
                    } finally {
                        // Runs in finally, so the typed array is recycled even if reading an
                        // attribute throws.
                        recycle()
                    }
                }
        etSearchText.setAdapter(suggestionsAdapter)
        etSearchText.setOnEditorActionListener(SearchEditorActionListener(this))
        etSearchText.setOnFocusChangeListener(SearchFocusListener(this))
        // Each listener receives this view rather than a single child, so it can reach every part
        // of the search view.
        srcCancel.setOnClickListener(SearchClearListener(this))
    }



    /**
     * BLUE changes both the border and the cursor drawable. RED changes only the border, so the
     * cursor keeps whatever drawable it already had.
     */
    fun setSearchViewColor(color: SearchViewColor) {
        when(color) {
            SearchViewColor.BLUE -> {
                layoutSearch.background = ContextCompat.getDrawable(context,
                        R.drawable.blue_search_view_border)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    etSearchText.textCursorDrawable = ContextCompat.getDrawable(context,
                            R.drawable.cursor_color_blue)
                } else {
                    // Older platforms expose the cursor drawable only through a private field
                    val f: Field = TextView::class.java.getDeclaredField(
                            "mCursorDrawableRes"
                    )
                    // The field is private and must be made accessible before the write. The write
                    // stores a drawable resource id, not a Drawable.
                    f.isAccessible = true
                    f[etSearchText] = R.drawable.cursor_color_blue
                }
            }
            SearchViewColor.RED -> {
                layoutSearch.background = ContextCompat.getDrawable(context,
                        R.drawable.red_search_view_border)
            }
        }
    }

    enum class SearchViewColor {
        BLUE, RED
    }

    companion object {
        const val DEFAULT_COLOR = 0
    }

    /**
     * Each entry is parsed as HTML and reduced to plain text, so markup such as "<b>aspirin</b>"
     * becomes "aspirin" without any styling. notifyDataSetChanged then refreshes the drop-down.
     */
    fun setSuggestions(suggestions: ArrayList<String>) {
        val list = ArrayList<Spannable>()
        suggestions.map { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT).toString() }
                .forEach { list.add(SpannableString(it)) }
        suggestionsAdapter.items = list
        suggestionsAdapter.notifyDataSetChanged()
    }

    fun showKeyboard() {
        // Focus is requested first so the input method attaches to this field when showSoftInput
        // is called.
        etSearchText.requestFocus()
        val imm = context.getSystemService( Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(etSearchText, 0)
    }

    /**
     * Clears focus from the inner field and hides the keyboard, without calling the superclass
     * implementation.
     */
    override fun clearFocus() {
        etSearchText.clearFocus()
        etSearchText.hideKeyboard()
    }

    fun getText(): String {
        return etSearchText.text.toString()
    }

    fun setHint(hint: String) {
        etSearchText.hint = hint
    }

    fun setOnItemClickListener(onItemClickListener: AdapterView.OnItemClickListener) {
        etSearchText.onItemClickListener = onItemClickListener
    }

    fun setOnMainClickListener(onMainClickListener: OnMainClickListener) {
        mainClickListener = onMainClickListener
        // With the field non-focusable, a tap cannot open the keyboard. Taps on either the
        // container or the field go to onMainClick.
        etSearchText.isFocusable = false
        layoutSearch.setOnClickListener { onMainClickListener.onMainClick() }
        etSearchText.setOnClickListener { onMainClickListener.onMainClick() }
    }

    fun setOnQueryTextListener(onQueryTextListener: OnQueryTextListener) {
        queryListener = onQueryTextListener
        textWatcher = object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A non-empty change shows the cancel button and reports onQueryChange. An empty
                // field resets the query, hides the button, clears currentText, sets the text size
                // to 13sp and reports onCancel.
                if (s != null && s.isNotEmpty()) {
                    suggestionsAdapter.setQuery(s.toString())
                    srcCancel.visibility = View.VISIBLE
                    etSearchText.clearDrawables()
                    onQueryTextListener.onQueryChange(s)
                    if (currentText.isNotEmpty() && currentText == s.toString()) {
                    }
                } else {
                    suggestionsAdapter.setQuery("")
                    srcCancel.visibility = View.GONE
                    currentText = ""
                    etSearchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    onQueryTextListener.onCancel()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        }

        // Deferred with post. The watcher is added only after currentText has been restored, so
        // restoring the text fires neither onQueryChange nor onCancel.
        post {
            if (currentText.isNotEmpty() && etSearchText.text.isEmpty()) {
                etSearchText.setText(currentText)
            }
            srcCancel.visibility = if (etSearchText.text.isNotEmpty()) View.VISIBLE
                        else View.GONE
            etSearchText.addTextChangedListener(textWatcher)
        }
    }

    fun setText(text: String) {
        // currentText is set before setText, so when the watcher is attached, the text it sees
        // matches the stored value.
        currentText = text
        etSearchText.setText(text)
    }
}

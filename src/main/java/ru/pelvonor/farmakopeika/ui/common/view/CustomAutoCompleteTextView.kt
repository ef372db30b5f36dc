/*
 * A composite view: a text field with a dropdown list of suggestions below it. setListener
 * connects the field to a SearchListener, installs a text watcher and a focus handler, and
 * attaches the suggestion adapter. Once the field has two or more characters and has focus, each
 * edit is forwarded to the listener. The caller answers with setItems, and the list shows only
 * while the field has focus. setText and the watcher share a one-shot flag that tells typed edits
 * from programmatic ones, which keeps chooseFromList up to date.
 */
package ru.pelvonor.farmakopeika.ui.common.view

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.custom_auto_complete_text_view.view.*
import ru.pelvonor.farmakopeika.R
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import app.navigation.view.SuggestionAdapterFactory

class CustomAutoCompleteTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    init {
        View.inflate(context, R.layout.custom_auto_complete_text_view, this)
    }

    /**
     * The adapter is created lazily on first use by the factory built with this view, then cast to
     * a function type.
     */
    private val adapter: ListDelegationAdapter<List<Any>> by lazy(SuggestionAdapterFactory(this) as () -> ListDelegationAdapter<List<Any>>)

    /**
     * This becomes true after setText, and the next user edit resets it to false.
     */
    var chooseFromList = false
        private set
    /**
     * setText raises this flag, and the watcher clears it on the very next afterTextChanged.
     */
    private var programmaticChange = false
    @JvmField var searchListener: SearchListener? = null

    interface SearchListener {

        fun onSearchTextChanged(editable: Editable?)
        fun onItemChosen(item: String)
    }

    fun setSuggestionsVisible(show: Boolean) {
        rvSuggestions?.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Получение введённого текста
     * @return текст
     */
    val text: CharSequence get() {
        // Gives an empty string when etSearch is absent.
        return etSearch?.text ?: ""
    }

    /**
     * Управление состояние компонента (ошибка/норма)
     * @param isError true - ошибка / false - в norm
     */
    fun setBackgroundError(isError: Boolean) {
        if (isError) {
            etSearch?.setBackgroundResource(R.drawable.background_tvt_phone_profile_error)
            etSearch?.setTextColor(
                ContextCompat.getColor(context, R.color.colorSearch)
            )
        } else {
            etSearch?.setBackgroundResource(R.drawable.background_tvt_phone_profile)
            etSearch?.setTextColor(
                ContextCompat.getColor(context, R.color.colorSecondaryDark)
            )
        }
    }

    /**
     * Добавление новых поисковых подсказок
     * @param items новые подсказки
     */
    fun setItems(items: List<Spannable>) {
        var show = false
        // An empty list keeps the previous adapter items but hides the list.
        if (items.isNotEmpty()) {
            adapter.setItems(items)
            adapter.notifyDataSetChanged()
            // Non-empty results are shown only if the field has focus, so results that arrive
            // after focus is lost stay hidden.
            show = etSearch.isFocused
        }
        setSuggestionsVisible(show)
    }


    /**
     * Наблюдение и получение набранного текста пользователем
     * @param listener объект-наблюятель
     */
    fun setListener(listener: SearchListener?) {
        searchListener = listener

        // Each call adds one more watcher, and earlier watchers stay attached.
        etSearch?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (programmaticChange) {
                    programmaticChange = false
                } else {
                    // It's a user change
                    chooseFromList = false
                }
                // With "ab" typed in the focused field, the listener is called; with "a", or with
                // no focus, the list is hidden instead.
                if ((s?.length ?: 0) > 1 && etSearch.isFocused) {
                    // This calls the listener parameter, not the searchListener field.
                    listener?.onSearchTextChanged(s)
                } else {
                    setSuggestionsVisible(false)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        etSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && !etSearch.text.isNullOrEmpty()) {
                setSuggestionsVisible(true)
            }
        }

        rvSuggestions?.layoutManager = LinearLayoutManager(context)
        rvSuggestions?.adapter = adapter
    }

    /**
     * Установка текста пользователем
     * @param text струка значения
     */
    fun setText(text: String?) {
        // Both flags must be set before etSearch.setText, because it fires afterTextChanged
        // synchronously.
        programmaticChange = true
        chooseFromList = true

        etSearch?.setText(text)
    }
}

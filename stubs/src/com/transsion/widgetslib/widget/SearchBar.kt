// Stand-in for the phone maker's OS widget library (not served): a search field that reports
// start when it takes focus, passes typed text to its watchers, and ends on endSearch.
package com.transsion.widgetslib.widget

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout

class SearchBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface OnStateChangeListener {
        fun onSearchStart()
        fun onSearchEnd()
    }

    val linearRootView: LinearLayout get() = this

    val editText = EditText(context).apply {
        isSingleLine = true
        imeOptions = EditorInfo.IME_ACTION_SEARCH
    }

    private var listener: OnStateChangeListener? = null

    init {
        // The bar itself takes the focus that the field gives up, so focus moves to the field
        // only when it is touched.
        isFocusableInTouchMode = true
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) listener?.onSearchStart()
        }
    }

    fun setHint(hint: String) {
        editText.hint = hint
    }

    fun setOnStateChangeListener(listener: OnStateChangeListener) {
        this.listener = listener
    }

    fun addTextWatcher(watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    /**
     * Clears the text, which reaches the watchers as an empty text, gives up focus and reports
     * the end.
     */
    fun endSearch() {
        editText.setText("")
        editText.clearFocus()
        listener?.onSearchEnd()
    }
}

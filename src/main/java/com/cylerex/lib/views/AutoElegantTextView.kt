/*
 * A text view that turns on elegant text height when the default locale's language is Tamil. The
 * check runs once at construction, so later locale changes do not update existing views.
 */
package com.cylerex.lib.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * 泰米尔语（ta）环境下启用 elegantTextHeight
 */
class AutoElegantTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs after whichever of the three constructors is used.
     */
    init {
        if ("ta".equals(Locale.getDefault().language, true)) {
            setElegantTextHeight(true)
        }
    }
}

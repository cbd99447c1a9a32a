// Stand-in for the phone maker's bottom sheet library (not served): an activity that shows its
// pages in a sheet at the bottom of a dimmed window, calls initView from onCreate and closes on
// animateDismiss or, when allowed, on a tap on the dim area.
package com.transsion.widgetsbottomsheet.bottomsheet

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

abstract class OSBaseBottomSheetDialog : AppCompatActivity() {

    private lateinit var sheet: LinearLayout
    private lateinit var titleLayout: TextView
    private var canceledOnTouchOutside = false

    abstract fun initView()

    open fun getDragHandlerVisibility(): Boolean = false

    open fun getSupportGesture(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = resources.displayMetrics.density
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.parseColor("#99000000"))
        root.setOnClickListener { if (canceledOnTouchOutside) finish() }
        sheet = LinearLayout(this)
        sheet.orientation = LinearLayout.VERTICAL
        sheet.isClickable = true
        sheet.setBackgroundColor(Color.WHITE)
        if (getDragHandlerVisibility()) {
            val handle = View(this)
            handle.setBackgroundColor(Color.LTGRAY)
            sheet.addView(handle, LinearLayout.LayoutParams((32 * density).toInt(), (4 * density).toInt())
                .apply { gravity = Gravity.CENTER_HORIZONTAL; setMargins(0, (8 * density).toInt(), 0, 0) })
        }
        titleLayout = TextView(this)
        titleLayout.text = title
        sheet.addView(titleLayout)
        root.addView(sheet, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, Gravity.BOTTOM)
            .apply { topMargin = (48 * density).toInt() })
        setContentView(root)
        initView()
    }

    fun addPage(view: View): OSBaseBottomSheetDialog {
        sheet.addView(view, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        return this
    }

    fun setTitleLayoutVisible(visible: Boolean) {
        titleLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        canceledOnTouchOutside = cancel
    }

    fun animateDismiss() {
        finish()
    }
}

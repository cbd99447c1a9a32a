/*
 * Opens the language picker screen, passing the view model and which list to show through static
 * fields on the dialog class, and drops repeated calls that come within one second of the last
 * accepted one.
 */
package com.cylerex.lib.language.open

import android.content.Context
import android.content.Intent
import com.cylerex.lib.language.dialog.MolOsBottomSheetDialog
import com.cylerex.lib.language.viewModel.LDLanguageViewModel

class LanguageSelectDialog {

    private var mLastClickTime: Long? = null

    /**
     * @param isSelectLeft 是否优先选择左边（源语言、翻译所用语言）
     */
    fun show(context: Context, viewModelLD: LDLanguageViewModel, isSelectLeft: Boolean = true) {
        if (!isDoubleClick()) {
            mLastClickTime = System.currentTimeMillis()
            showImpl(context, viewModelLD, isSelectLeft)
        }
    }

    private fun isDoubleClick(): Boolean {
        mLastClickTime?.let {
            // Example: accepted at 0 ms, a call at 600 ms is dropped, one at 1000 ms passes;
            // dropped calls do not reset the timer.
            if (System.currentTimeMillis() - it < MIN_CLICK_INTERVAL_MS) {
                return true
            }
        }
        return false
    }

    private fun showImpl(context: Context, viewModelLD: LDLanguageViewModel, isSelectLeft: Boolean = true) {
        MolOsBottomSheetDialog.viewModel = viewModelLD
        MolOsBottomSheetDialog.showSourceList = isSelectLeft
        val intent = Intent(context, MolOsBottomSheetDialog::class.java)
        context.startActivity(intent)
    }

    companion object {
        private const val MIN_CLICK_INTERVAL_MS = 1000L
    }
}

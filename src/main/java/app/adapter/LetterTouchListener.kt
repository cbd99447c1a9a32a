/*
 * Turns touches on the letter index into messages on the dialog's main handler, using the touch
 * type as the message what.
 */
package app.adapter

import android.util.Log
import com.cylerex.lib.language.dialog.MolOsBottomSheetDialog
import com.transsion.widgetslib.view.letter.LetterSelectorLayout.LetterSelectorConfig.LetterSelectorListener

class LetterTouchListener(private val dialog: MolOsBottomSheetDialog)
    : LetterSelectorListener {

    override fun enabledDrawLetters(): Boolean {
        return true
    }

    override fun onTouchLetter(letter: String?, letterIndex: Int, touchType: Int, enable: Boolean) {
        val adapter = dialog.adapter
        // Letter touches are ignored while a search filter is active.
        if (adapter.isSearching) {
            return
        }
        Log.v(dialog.logTag, "onTouchLetter:letter=$letter, letterIndex=$letterIndex, touchType=$touchType,"
            + " enable=$enable")
        // Disabled touches and touch types other than 1 and 3 are posted after 500 ms, replacing
        // any pending message of the same type. Enabled types 1 and 3 stop auto letter tracking,
        // mark the letter and post it at once.
        if (!enable ||
            touchType != 1 && touchType != 3) {
            dialog.mainHandler.removeMessages(touchType)
            dialog.mainHandler.sendEmptyMessageDelayed(touchType, 500)
        } else {
            dialog.autoScrollEnabled = false
            dialog.letterSelectorConfig?.setSelectorSelectedLetter(letter)
            val message = dialog.mainHandler.obtainMessage(touchType, letter)
            message.sendToTarget()
        }
    }
}

/*
 * Handler bound to the given looper that forwards each message, with its dialog, to the dialog
 * class's static handleMessage.
 */
package com.cylerex.lib.language.dialog

import android.os.Handler
import android.os.Looper
import android.os.Message

class BottomSheetDialogHandler (
        val dialog: MolOsBottomSheetDialog,
        looper: Looper
): Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        MolOsBottomSheetDialog.handleMessage(dialog,msg)
    }
}

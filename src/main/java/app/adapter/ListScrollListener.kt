/*
 * Keeps the letter index in step with the list by marking the key of the first visible row on each
 * scroll, unless auto tracking has been turned off by a letter touch.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cylerex.lib.language.dialog.MolOsBottomSheetDialog

class ListScrollListener(private val dialog: MolOsBottomSheetDialog)
    : View.OnScrollChangeListener {

    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (!dialog.autoScrollEnabled) {
            return
        }
        val langList = dialog.binding.langList
        val layoutManager = langList.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // For an empty list this is NO_POSITION (-1), which getVisibleItem never matches, so
            // it returns null and the method exits.
            val position = layoutManager.findFirstVisibleItemPosition()
            val item = dialog.adapter.getVisibleItem(position)
            val key = item?.key ?: return
            if (key.isNotEmpty()) {
                dialog.letterSelectorConfig?.setSelectorSelectedLetter(key)
            }
        }
    }
}

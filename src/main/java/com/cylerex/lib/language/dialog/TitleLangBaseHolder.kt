/*
 * Binds a section title row in the language list: it sets top padding and row height from
 * dimension resources by whether the row is first, then shows the item's info as text when it is a
 * String.
 */
package com.cylerex.lib.language.dialog

import com.cylerex.lib.language.R
import com.cylerex.lib.language.databinding.LdItemTitleLanguageBinding

class TitleLangBaseHolder(private val binding: LdItemTitleLanguageBinding) :
    LangBaseHolder(binding) {
    override fun bind(itemInfo: LanguageItemInfo?, position: Int) {
        val height: Int
        val top: Int
        // The first title has no top padding and its own height; later titles get extra top spacing
        if (position == 0) {
            top = 0
            height =
                itemView.context.resources.getDimensionPixelOffset(R.dimen.ld_item_top_height_first)
        } else {
            top = itemView.context.resources.getDimensionPixelOffset(R.dimen.ld_item_top_margin_other)
            height = itemView.context.resources.getDimensionPixelOffset(R.dimen.ld_item_top_height_other)
        }
        binding.tvLangTitle.setPadding(0, top, 0, 0)
        with(binding.tvLangTitle.layoutParams) {
            this.height = height
        }
        // Padding and height are set before this check, so a null item still gets the spacing for
        // its position.
        if (itemInfo == null) {
            return
        }
        // Info of any other type leaves the text view's current text unchanged.
        if (itemInfo.info is String) {
            binding.tvLangTitle.text = itemInfo.info as String
        }
    }
}

/*
 * Binds nothing: the row shows only its inflated layout, whatever item or position is passed.
 */
package com.cylerex.lib.language.dialog

import com.cylerex.lib.language.databinding.LdLanguageUnknownBinding

class UnknownLangBaseHolder(private val binding: LdLanguageUnknownBinding) :
    LangBaseHolder(binding) {
    override fun bind(itemInfo: LanguageItemInfo?, position: Int) {
    }
}

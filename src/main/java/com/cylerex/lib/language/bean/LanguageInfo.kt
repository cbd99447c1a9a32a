/*
 * Holds a language code and display name; a null or empty name is replaced by that tag's locale
 * display name.
 */
package com.cylerex.lib.language.bean

import com.cylerex.lib.language.util.LangUtil
import java.util.Locale

data class LanguageInfo(
    val code: String,
    var name: String?
) {
    val selfNameId: Int
        get() = LangUtil.getStringId(code).toInt()

    init {
        if (name.isNullOrEmpty()) {
            name = Locale.forLanguageTag(code).displayName
        }
    }

    var isHistory = false
}

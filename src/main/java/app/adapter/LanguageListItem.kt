/*
 * Holds one row of the language list: a view type, a selection flag, a grouping key, a payload and
 * a hidden flag.
 */
package app.adapter

import com.cylerex.lib.language.bean.LanguageInfo

class LanguageListItem(val type: Int, var isSelected: Boolean, var key: String?, var data: Any?,
    var isHidden: Boolean
) {
    constructor(type: Int, key: String?, data: Any?) : this(type, false, key, data, false)

    /**
     * Hashes only the payload, using its code when it is a LanguageInfo. A null payload hashes to
     * 0.
     */
    override fun hashCode(): Int {
        val data = this.data
        return if (data is LanguageInfo) {
            data.code.hashCode()
        } else if (data is String) {
            data.hashCode()
        } else {
            data?.hashCode() ?: 0
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as LanguageListItem
        if (type != that.type) return false
        if (isSelected != that.isSelected) return false
        if (key != that.key) return false
        // isHidden is left out, so items that differ only in visibility compare equal.
        return data == that.data
    }
}

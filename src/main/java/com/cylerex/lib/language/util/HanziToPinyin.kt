package com.cylerex.lib.language.util

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

/**
 * Turns a character into a token: its pinyin, upper case and without tone, when it is a Chinese
 * character; pinyin4j does the lookup.
 */
class HanziToPinyin private constructor() {

    /**
     * type is 1 for a Latin character, 2 for pinyin and 3 for anything else; target is the text
     * for that type, the pinyin for type 2.
     */
    class Token(val type: Int, val target: String?)

    /**
     * Upper case without tone, so 中 gives "ZHONG", which sorts beside the upper-case group
     * letters.
     */
    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.UPPERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    fun getToken(c: Char): Token {
        // All of ASCII is type 1: letters, digits and signs alike.
        if (c.code < 128) {
            return Token(1, c.toString())
        }
        // A character with several readings gives its first one.
        val pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format)?.firstOrNull()
        // A character pinyin4j cannot read, or an empty reading, keeps itself as type 3.
        return if (pinyin.isNullOrEmpty()) Token(3, c.toString()) else Token(2, pinyin)
    }

    companion object {
        /**
         * Created once, when the class loads; the format is set only here and shared by every
         * call.
         */
        private val instance = HanziToPinyin()

        fun getInstance(): HanziToPinyin = instance
    }
}

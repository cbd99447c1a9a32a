/*
 * Holds shared constants and per-language text maps keyed by language code, plus two lookups: one
 * reads a map with language fallbacks, the other resolves a string resource in a chosen locale by
 * building locale-specific Resources. Both fall back from the requested code to a default code,
 * then to defaultValue.
 */
package com.cylerex.lib.language.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.annotation.StringRes
import java.util.Locale

object Constant{
    /**
     * Each map is created empty on first access and is mutable, so callers fill and share the same
     * instance.
     */
    val listeningMap:HashMap<String,String> by lazy { hashMapOf()}
    val errorMap:HashMap<String,String> by lazy { hashMapOf()}
    val TranslatingMap:HashMap<String,String> by lazy { hashMapOf()}
    val SpeechRecognitionMap:HashMap<String,String> by lazy { hashMapOf()}
    val TranslatMap:HashMap<String,String> by lazy{ hashMapOf()}
    val RecognitionBusyMap:HashMap<String,String> by lazy{ hashMapOf()}

    val SpeechNoPutMap:HashMap<String,String> by lazy{ hashMapOf()}
    val RecognizingMap:HashMap<String,String> by lazy{ hashMapOf()}
    val entenTextMap:HashMap<String,String> by lazy{ hashMapOf() }
    val textTranslatErrorMap:HashMap<String,String> by lazy {hashMapOf()}
    val guide_tip1:HashMap<String,String> by lazy { hashMapOf()}
    val guide_tip2:HashMap<String,String> by lazy{ hashMapOf()}
    const val LISTENER_TIME : Long = 20L
    const val HISTORY_LIST : String = "HISTORY_LIST"
    const val STARMARK_LIST : String = "STARMARK_LIST"
    const val HISTORY_ID : String = "HISTORY_ID"
    const val IS_STAR_MARK : String = "IS_STAR_MARK"

}


fun HashMap<String, String>.getString(
    context: Context,
    languageCode: String?,
    defaultValue: String = "",
    defaultLanguageCode: String = "en"
): String {
    // Null code: device language, then defaultLanguageCode, then defaultValue; an empty entry
    // under the default code is returned as is.
    if (null == languageCode) {//如果语言代码为空,则取本机语言
        var localLang = get(Locale.getDefault().language)
        if (localLang.isNullOrEmpty()) {
            localLang = get(defaultLanguageCode) ?: defaultValue
        }
        return localLang
    }

    var lang = get(languageCode)
    // Example: code "fil" with no entry but a "tl" entry yields the tl text; with neither, the
    // "en" entry or defaultValue.
    if (lang.isNullOrEmpty()) {//fil 语言码取不到时，用 tl 语言码再取一次
        if ("fil" == languageCode) {
            lang = get("tl")
        }
    }

    if (lang.isNullOrEmpty()) {
        lang = get(defaultLanguageCode) ?: defaultValue
    }
    return lang
}


fun @receiver:StringRes Int.getStringByCode(
    context: Context?,
    languageCode: String?,
    defaultValue: String = "",
    defaultLanguageCode: String = "en",
    formatString: String? = null
): String {
    if (null == context) return defaultValue;
    var lang = languageCode;
    if (null == lang) {
        lang = Locale.getDefault().toLanguageTag()
    }
    // Mapped to "tl" before the lookup, matching the map version's fallback.
    if ("fil" == lang) {
        lang = "tl"
    }
    val isPlain = formatString.isNullOrEmpty();
    try {
        var text =
            if (isPlain) context.getResource(Locale(lang)).getString(this)
            else context.getResource(Locale(lang)).getString(this, formatString);
        // Empty text in the requested locale triggers one retry in defaultLanguageCode; any
        // exception, such as an unknown resource id, yields defaultValue.
        if (text.isEmpty()) {
            text =
                if (isPlain) context.getResource(Locale(defaultLanguageCode)).getString(this)
                else {
                    context.getResource(Locale(defaultLanguageCode)).getString(this, formatString);
                }
        }
        return text;
    } catch (e: Exception) {
        e.printStackTrace()
        return defaultValue
    }
}

private fun Context.getResource(targetLocale: Locale): Resources {
    // A fresh Configuration carries only the locale, so other settings come from the context when
    // the configuration context is created.
    val configuration = Configuration();
    configuration.setLocale(targetLocale)
    return createConfigurationContext(configuration).resources;
}

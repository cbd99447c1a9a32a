/*
 * Reads the OS type system property by reflection on the hidden SystemProperties class and checks
 * it, and detects dark mode from the night bits of uiMode.
 */
@file:JvmName("LanguageSelectDialogKt")

package com.cylerex.lib.language.open

import android.content.Context
import android.content.res.Configuration

fun getOsType(): String? {
    var ret: String? = null
    try {
        val cls = Class.forName("android.os.SystemProperties")
        val method = cls.getMethod("get", String::class.java)
        ret = method.invoke(cls, "ro.tranos.type") as String
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ret
}

fun isHiOs(): Boolean {
    return getOsType().equals("hios")
}

fun isDarkTheme(context: Context): Boolean {
    return context.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

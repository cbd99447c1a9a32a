/*
 * Context and unit helpers that resolve color resources and theme attributes, read the platform
 * status bar height and convert dp to pixels.
 */
@file:JvmName("ComUtilsKt")

package com.cylerex.lib.language.open

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context.getColor(@ColorRes colorResId: Int): Int {
    return ContextCompat.getColor(this, colorResId)
}

/**
 * 获取主题色
 */
fun Context.getAttrColor(attrResInt: Int, defaultColor: Int = Color.BLACK): Int? {
    var array: TypedArray? = null
    // Returns null instead of throwing if the attribute cannot be resolved; the finally block
    // recycles the TypedArray on both paths.
    return try {
        array = this.obtainStyledAttributes(intArrayOf(attrResInt))
        array.getColor(0, defaultColor)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } finally {
        array?.recycle()
    }
}

fun Context.statusBarHeight(): Int {
    val resourceId = resources
        .getIdentifier("status_bar_height", "dimen", "android")
    return resources.getDimension(resourceId).toInt()
}

/**
 * dp转px
 */
fun dp2px(dp: Float): Float {
    // Uses the system display metrics rather than any context's; at density 2.0, 8dp yields 16f.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp,
        Resources.getSystem().displayMetrics
    )
}

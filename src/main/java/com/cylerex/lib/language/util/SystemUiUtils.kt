/*
 * Applies fixed systemUiVisibility flag sets to a window's decor view; each call replaces any
 * flags set before.
 */
package com.cylerex.lib.language.util

import android.view.View
import android.view.Window

/**
 * 手机设置各种效果的UI
 */
object SystemUiUtils {
    @JvmStatic
    fun hideSystemUI(window: Window) {
        // The layout flags let content draw behind the bars; with IMMERSIVE, a swipe brings the
        // bars back and the system clears the hide flags.
        window.decorView.systemUiVisibility = ((View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE))
    }

    @JvmStatic
    fun showSystemUI(window: Window) {
        // Keeps the same layout flags, so content does not shift when the bars reappear.
        window.decorView.systemUiVisibility = ((View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN))
    }

    @JvmStatic
    fun immersiveMode(window: Window) {
        window.decorView.systemUiVisibility = ((View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE))
    }
}

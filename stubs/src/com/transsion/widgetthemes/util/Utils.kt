// Stand-in for the phone maker's OS theme library (not served): picks the style of the system
// flavour that the ro.tranos.type property names, xos when it is unset.
package com.transsion.widgetthemes.util

import android.app.Activity

object Utils {
    @JvmStatic
    fun setAppTheme(activity: Activity, hiosStyle: Int, xosStyle: Int, itelStyle: Int) {
        val type = try {
            Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
                .invoke(null, "ro.tranos.type") as String
        } catch (e: Exception) {
            ""
        }
        activity.setTheme(
            when (type) {
                "hios" -> hiosStyle
                "itel" -> itelStyle
                else -> xosStyle
            }
        )
    }
}

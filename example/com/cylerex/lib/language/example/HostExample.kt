/*
 * Plays a host app driving the picker from start to finish and prints what a user would see. It
 * builds a view model with six codes and English and Japanese as the current pair, then opens the
 * sheet through LanguageSelectDialog. The sheet is an activity, so the test takes the intent the
 * host started and builds that activity itself. The main looper is idled after each step so posted
 * work runs before the next read.
 */
package com.cylerex.lib.language.example

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cylerex.lib.language.R
import com.cylerex.lib.language.dialog.MolOsBottomSheetDialog
import com.cylerex.lib.language.open.LanguageSelectDialog
import com.cylerex.lib.language.viewModel.LDLanguageViewModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Plays a translator app that hosts the picker, under Robolectric: it opens the picker on the
 * source side, prints the tabs and the first rows, picks French, confirms and prints what it
 * received. Run with: mvn -q -Pexample test
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {

    @Test
    fun pickSourceLanguage() {
        val vm = LDLanguageViewModel(RuntimeEnvironment.getApplication())
        vm.initLanguageList(listOf("en", "fr", "de", "es", "ja", "zh"))
        vm.setSourceLang("en")
        vm.setTargetLang("ja")
        // observeForever needs no lifecycle owner, so the print fires on each source change, here
        // after confirm.
        vm.sourceLanguageLiveData.observeForever { println("Host received source language: ${it.name} (${it.code})") }

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LanguageSelectDialog().show(host, vm, true)
        // Robolectric does not launch started activities, so the recorded intent is taken from the
        // host's shadow and built here.
        val sheet = Robolectric.buildActivity(MolOsBottomSheetDialog::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        for (tab in listOf(R.id.face_dialog_src_bg, R.id.face_dialog_dst_bg)) {
            val texts = sheet.findViewById<ViewGroup>(tab)!!
            println("Tab: " + (0 until texts.childCount).joinToString(" / ") { (texts.getChildAt(it) as TextView).text })
        }
        val list = sheet.findViewById<RecyclerView>(R.id.rv_lang_lists)!!
        // Only laid-out rows are children of the RecyclerView, so this lists the visible rows, not
        // every adapter item.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // A row without tv_lang_title must itself be a TextView, or the cast throws.
        fun title(row: View) = (row.findViewById<TextView>(R.id.tv_lang_title) ?: row as TextView).text.toString()
        rows.take(6).forEach { println("Row: " + title(it)) }

        println("Tapping French, then confirm")
        rows.first { title(it) == "French" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        sheet.findViewById<View>(R.id.confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        println("Picker closed: " + sheet.isFinishing)
    }
}

package com.cylerex.lib.language

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cylerex.lib.language.dialog.MolOsBottomSheetDialog
import com.cylerex.lib.language.open.LanguageSelectDialog
import com.cylerex.lib.language.viewModel.LDLanguageViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class PickerTest {

    private val codes = listOf("en", "fr", "de", "es", "ja", "zh")

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(isSource: Boolean = true): MolOsBottomSheetDialog {
        val vm = LDLanguageViewModel(RuntimeEnvironment.getApplication())
        vm.initLanguageList(codes)
        vm.setSourceLang("en")
        vm.setTargetLang("fr")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LanguageSelectDialog().show(host, vm, isSource)
        val sheet = Robolectric.buildActivity(MolOsBottomSheetDialog::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idle()
        return sheet
    }

    private fun rows(sheet: MolOsBottomSheetDialog): List<String> {
        val list = sheet.binding.langList
        return (0 until list.childCount).map { i ->
            val v = list.getChildAt(i)
            (v.findViewById<TextView>(R.id.tv_lang_title) ?: v as? TextView)?.text.toString()
        }
    }

    @Test
    fun opensThePickerWithItsList() {
        val sheet = open()
        println(rows(sheet))
        assertEquals("English", rows(sheet).first())
    }
}

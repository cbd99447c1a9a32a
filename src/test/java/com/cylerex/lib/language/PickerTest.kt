/*
 * Drives the picker sheet under Robolectric through its public surface. A LDLanguageViewModel is
 * set up with six codes and English to Japanese, LanguageSelectDialog.show starts the sheet
 * activity, and the tests then tap, type search text, touch the letter index, press back and
 * confirm. After each step they read back rows, tabs and the letter selector. The view model saves
 * recent picks and rebuilds its list as IO work, so tests that depend on it poll with waitFor. The
 * tall window is meant to let short lists lay out in full; a few tests shrink the list to force
 * scrolling.
 */
package com.cylerex.lib.language

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.adapter.LanguageListAdapter
import app.adapter.LanguageListItem
import com.cylerex.lib.language.bean.LanguageInfo
import com.cylerex.lib.language.dialog.MolOsBottomSheetDialog
import com.cylerex.lib.language.open.LanguageSelectDialog
import com.cylerex.lib.language.viewModel.Event
import com.cylerex.lib.language.viewModel.LDLanguageViewModel
import com.transsion.widgetslib.view.OSRadioButton
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
    /**
     * Read when the test instance is built, so restoreLocale can undo the zh-CN switch in the
     * Chinese test.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the view model's IO work has landed (reads may race with it). */
    private fun waitFor(done: () -> Boolean) {
        // 200 rounds with a 10 ms sleep give the IO work about two seconds before the test fails.
        repeat(200) {
            idle()
            // runCatching turns a read that throws mid-update, such as indexing a list that is
            // still short, into another round.
            if (runCatching(done).getOrDefault(false)) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Each call builds a fresh view model over the same application, so a second instance rereads
     * what the first saved; the recent-pick tests rely on this.
     */
    private fun viewModel(codes: List<String> = this.codes): LDLanguageViewModel {
        val vm = LDLanguageViewModel(RuntimeEnvironment.getApplication())
        vm.initLanguageList(codes)
        vm.setSourceLang("en")
        vm.setTargetLang("ja")
        return vm
    }

    /**
     * Robolectric only records the started activity, so the sheet is built from the recorded
     * intent. Idling lets its first layout and posted work finish.
     */
    private fun open(vm: LDLanguageViewModel = viewModel(), isSource: Boolean = true): MolOsBottomSheetDialog {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LanguageSelectDialog().show(host, vm, isSource)
        val intent = shadowOf(host).nextStartedActivity
        val sheet = Robolectric.buildActivity(MolOsBottomSheetDialog::class.java, intent).setup().get()
        idle()
        return sheet
    }

    /**
     * getChildAt covers only rows the RecyclerView has laid out, not every adapter item.
     */
    private fun rowViews(sheet: MolOsBottomSheetDialog): List<View> =
        (0 until sheet.binding.langList.childCount).map { sheet.binding.langList.getChildAt(it) }

    /**
     * A row without tv_lang_title must itself be a TextView, or the cast throws.
     */
    private fun name(row: View): String =
        (row.findViewById<TextView>(R.id.tv_lang_title) ?: row as TextView).text.toString()

    private fun rows(sheet: MolOsBottomSheetDialog) = rowViews(sheet).map { name(it) }

    private fun tap(sheet: MolOsBottomSheetDialog, language: String) {
        rowViews(sheet).first { name(it) == language }.performClick()
        idle()
    }

    private fun tabs(sheet: MolOsBottomSheetDialog) = with(sheet.binding) {
        listOf(sourceLang, sourceLangOrigin, targetLang, targetLangOrigin).map { it.text.toString() }
    }

    /**
     * Throws if the sheet has not set up its letter selector config.
     */
    private fun selectedLetter(sheet: MolOsBottomSheetDialog) = sheet.letterSelectorConfig!!.selected

    @Test
    fun showOpensTheAskedTabOnceASecond() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = LanguageSelectDialog()
        // Two quick shows start a single activity, since the second nextStartedActivity is null: a
        // repeat call too soon after the first is expected to be ignored.
        dialog.show(host, viewModel(), false)
        dialog.show(host, viewModel(), true)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(MolOsBottomSheetDialog::class.java.name, intent.component!!.className)
        assertNull(shadowOf(host).nextStartedActivity)

        val sheet = Robolectric.buildActivity(MolOsBottomSheetDialog::class.java, intent).setup().get()
        // Only the visible top line is expected to have a background; the touch area over it has
        // none.
        assertNull(sheet.binding.topLineTouch.background)
        assertNotNull(sheet.binding.topLine.background)
    }

    @Test
    fun listShowsRecentPicksThenLetterGroupsWithOwnNames() {
        val vm = viewModel()
        // German is picked and key_src awaited, so the second view model can read the saved pick
        // back.
        vm.updateSourceLanguage(LanguageInfo("de", null))
        waitFor { vm.sp().contains("key_src") }
        val reread = viewModel()
        waitFor { reread.languageSelectList(true).size > 12 }
        val sheet = open(reread)
        // Expected: the Last used header with the saved pick, then each letter title followed by
        // its languages by English name. Japanese, the current target, is absent.
        assertEquals(
            listOf("Last used", "German", "C", "Chinese", "E", "English", "F", "French", "G", "German", "S", "Spanish"),
            rows(sheet)
        )
        val french = rowViews(sheet).first { name(it) == "French" }
        // The subtitle is expected to show the language's own name.
        assertEquals("Français", french.findViewById<TextView>(R.id.sub_tv_lang_title)!!.text.toString())
    }

    @Test
    fun chineseLocaleGroupsByPinyinInitials() {
        Locale.setDefault(Locale.CHINA)
        // Under a Chinese default locale the titles are pinyin initials of the Chinese names, so
        // 法语 falls under F and 中文 under Z.
        val titles = viewModel().languageSelectList(true).filter { it.type == 1 }.map { it.data }
        // 德语, 法语, 日语, 西班牙语, 英语, 中文
        assertEquals(listOf("D", "F", "R", "X", "Y", "Z"), titles)
        // "zh_CN" is no language tag, so its display name is empty: it groups by its code.
        val underscored = viewModel(listOf("zh_CN")).languageSelectList(true)
        // Titles carry a String in data and language rows a LanguageInfo, so the code is read
        // where there is one.
        assertEquals(listOf("Z", "zh_CN"), underscored.map { (it.data as? LanguageInfo)?.code ?: it.data })
    }

    @Test
    fun tabsShowTheCurrentLanguages() {
        // Order: source name, its native name, target name, its native name.
        assertEquals(listOf("English", "English", "Japanese", "日本語"), tabs(open()))
        val sinhala = viewModel().apply { setTargetLang("si") }
        // setTargetLang alone is expected to fill both target values, even for si, which is not in
        // the initial list.
        assertEquals(listOf("Sinhala", "සිංහල"), listOf(sinhala.targetLang.value, sinhala.targetLangOrigin.value))
    }

    @Test
    fun pickChecksOneRowAndFillsTheOpenTab() {
        val sheet = open()
        // Japanese is the target, so the source tab does not offer it.
        assertFalse(rows(sheet).contains("Japanese"))
        tap(sheet, "French")
        assertEquals(listOf("French", "Français", "Japanese", "日本語"), tabs(sheet))
        // Rows without a radio button, such as titles, give null and drop out.
        val checked = rowViews(sheet).filter { it.findViewById<OSRadioButton>(R.id.rb_selected)?.isChecked == true }
        assertEquals(listOf("French"), checked.map { name(it) })
        // The letter index is expected to follow the pick to its group.
        assertEquals("F", selectedLetter(sheet))
    }

    @Test
    fun otherTabShowsItsListAtItsSelection() {
        // Twelve codes make the list long enough to scroll once its height is cut to 600 px.
        val vm = viewModel(listOf("en", "fr", "de", "es", "ja", "zh", "it", "pt", "ru", "ko", "nl", "sv"))
        vm.setTargetLang("sv")
        val sheet = open(vm)
        // A height set on layoutParams takes effect only after requestLayout.
        sheet.binding.langList.layoutParams.height = 600
        sheet.binding.langList.requestLayout()
        tap(sheet, "French")
        // A tap on the top line is expected to switch to the target tab, scrolled so Swedish is in
        // view and Chinese is not.
        sheet.binding.topLine.performClick()
        idle()
        assertNull(sheet.binding.topLineTouch.background)
        val shown = rows(sheet)
        assertTrue(shown.toString(), shown.contains("Swedish") && !shown.contains("Chinese"))
        // French, now the source, must be hidden on the target tab. The index then has no F, since
        // no other language starts with F.
        assertFalse(sheet.adapter.items!!.any { !it.isHidden && (it.data as? LanguageInfo)?.code == "fr" })
        assertEquals(listOf("☆", "C", "D", "E", "G", "I", "J", "K", "P", "R", "S"), sheet.letterSelectorConfig!!.letters)
    }

    @Test
    fun confirmSendsPickedSideSavesRecentAndCloses() {
        val vm = viewModel()
        val sheet = open(vm)
        tap(sheet, "French")
        // The icon confirms. Only the side the sheet was opened for is expected to be sent, so the
        // target stays null and the sheet finishes.
        sheet.binding.icon.performClick()
        assertEquals("fr", vm.sourceLanguageLiveData.value!!.code)
        assertNull(vm.targetLanguageLiveData.value)
        assertTrue(sheet.isFinishing)
        waitFor { vm.sp().contains("key_src") }
        val reread = viewModel()
        // A reread may come before the pick is visible, so it is polled until the Last used header
        // leads.
        waitFor { reread.languageSelectList(true).first().data == "Last used" }
        assertEquals("French", (reread.languageSelectList(true)[1].data as LanguageInfo).name)
    }

    @Test
    fun searchFiltersAndBackEndsIt() {
        val sheet = open()
        val bar = sheet.binding.searchBar
        // Matching is expected to ignore case. While searching, the index is INVISIBLE, so it
        // keeps its space.
        bar.editText.setText("SPA")
        idle()
        assertEquals(listOf("Spanish"), rows(sheet))
        assertEquals(View.INVISIBLE, sheet.binding.letterSelector.visibility)

        // With no match, the empty icon and the title are expected to show.
        bar.editText.setText("xyz")
        idle()
        assertEquals(View.VISIBLE, sheet.binding.emptyIcon.visibility)
        assertEquals(View.VISIBLE, sheet.binding.dialogTitle.visibility)

        // During a search, back is expected to end the search, not close the sheet. The full list
        // returns with 10 rows: five languages other than Japanese and their titles C, E, F, G and
        // S.
        sheet.onBackPressed()
        idle()
        assertFalse(sheet.isFinishing)
        assertEquals(View.GONE, sheet.binding.emptyIcon.visibility)
        assertEquals(10, rows(sheet).size)
    }

    @Test
    fun letterIndexScrollsTheListAndFollowsIt() {
        val sheet = open()
        // At 100 px only a few rows fit, so a letter touch has to scroll the list.
        sheet.binding.langList.layoutParams.height = 100
        sheet.binding.langList.requestLayout()
        idle()
        // Type 1 is a press. The S title is expected on top, with autoScrollEnabled off while the
        // touch lasts.
        sheet.letterSelectorConfig!!.listener!!.onTouchLetter("S", 5, 1, true)
        idle()
        assertEquals("S", rows(sheet).first())
        assertFalse(sheet.autoScrollEnabled)

        // Type 2, the release, is expected to turn autoScrollEnabled back on after a delay, so the
        // looper is advanced 500 ms rather than just idled.
        sheet.letterSelectorConfig!!.listener!!.onTouchLetter("S", 5, 2, true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(sheet.autoScrollEnabled)
        sheet.binding.langList.scrollToPosition(0)
        idle()
        // With auto scroll back on, a 40 px hand scroll from the top is expected to leave C as the
        // selected letter.
        sheet.binding.langList.scrollBy(0, 40)
        idle()
        assertEquals("C", selectedLetter(sheet))
    }

    @Test
    fun enterHidesKeyboardAndBackOrPauseCloses() {
        val sheet = open()
        val field = sheet.binding.searchBar.editText
        val imm = sheet.getSystemService(InputMethodManager::class.java)!!
        field.requestFocus()
        imm.showSoftInput(field, 0)
        shadowOf(sheet).setCurrentFocus(field) // Robolectric keeps the activity's focus apart
        // Enter on the search field is expected to hide the soft keyboard.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        assertFalse(shadowOf(imm).isSoftInputVisible)

        // Outside a search, back closes the sheet.
        sheet.onBackPressed()
        assertTrue(sheet.isFinishing)

        // Built with no intent and then paused, the sheet is expected to finish.
        val paused = Robolectric.buildActivity(MolOsBottomSheetDialog::class.java).setup().pause().get()
        assertTrue(paused.isFinishing)
    }

    @Test
    fun adapterMapsPositionsToVisibleItems() {
        // Five items: a history row, a title E with its visible row, and a title F whose only row
        // is hidden. The expected count of 3 is history, E and English.
        val title = LanguageListItem(1, null, "E")
        val english = LanguageListItem(2, "E", LanguageInfo("en", null))
        val hiddenFrench = LanguageListItem(2, false, "F", LanguageInfo("fr", null), true)
        val emptyTitle = LanguageListItem(1, null, "F")
        val history = LanguageListItem(2, "E", LanguageInfo("en", null).apply { isHistory = true })
        val adapter = LanguageListAdapter(arrayListOf(history, title, english, emptyTitle, hiddenFrench), viewModel())

        // A title with no visible row is expected to report itself hidden.
        assertTrue(emptyTitle.isHidden)
        assertEquals(3, adapter.itemCount)
        assertEquals(english, adapter.getVisibleItem(2))
        assertNull(adapter.getVisibleItem(3))

        // A keyword is expected to keep only matching rows. ENG leaves English alone, without
        // title or history row, and fr matches nothing because French is hidden.
        adapter.searchKeyword = "ENG"
        assertEquals(1, adapter.itemCount)
        assertEquals(english, adapter.getVisibleItem(0))
        adapter.searchKeyword = "fr"
        assertEquals(0, adapter.itemCount)
    }

    @Test
    fun recentPicksKeepFiveNewestFirst() {
        val vm = viewModel(listOf("en", "fr", "de", "es", "ja", "zh", "it"))
        // Seven picks with fr twice; each waits until it leads the list, just after the header.
        listOf("en", "fr", "de", "es", "ja", "zh", "fr").forEach {
            vm.updateSourceLanguage(LanguageInfo(it, null))
            waitFor { (vm.languageSelectList(true)[1].data as LanguageInfo).code == it }
        }
        val recent = vm.languageSelectList(true).drop(1).take(5).map { (it.data as LanguageInfo).code }
        // The first five after the header are expected newest first, and fr's repeat moves it to
        // the front instead of listing it twice.
        assertEquals(listOf("fr", "zh", "ja", "es", "de"), recent)
    }

    @Test
    fun eventIsGivenOnce() {
        // A second read gives null, so a replayed event is not handled twice.
        val event = Event("fr")
        assertEquals("fr", event.getContentIfNotHandled())
        assertNull(event.getContentIfNotHandled())
    }
}

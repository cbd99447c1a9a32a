/*
 * Holds the languages offered for selection, the recently used source and target codes, and
 * LiveData for the chosen pair. initLanguageList fills mLanguageList and loads the saved recent
 * codes from SharedPreferences on IO. languageSelectList then builds one flat list: a "last used"
 * header with history rows, then rows grouped under sorted one-letter headers.
 * updateSourceLanguage and updateTargetLanguage move the pick to the front of its recent list,
 * save that list as a string set, and publish the chosen language's names. The recent lists are
 * changed on IO and read on the caller's thread, so every compound step locks the list.
 */
package com.cylerex.lib.language.viewModel

import app.adapter.LanguageListItem
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.ArraySet
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cylerex.lib.language.R
import com.cylerex.lib.language.bean.LanguageInfo
import com.cylerex.lib.language.util.HanziToPinyin
import com.cylerex.lib.language.util.LangUtil
import com.cylerex.lib.language.util.getStringByCode
import java.util.Collections
import java.util.Locale
import java.util.TreeMap
import java.util.TreeSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LDLanguageViewModel(var ctx: Application) : AndroidViewModel(ctx) {
    companion object {
        private const val SP_NAME = "sp_language_src_dst"
        private const val KEY_SRC = "key_src"
        private const val KEY_DST = "key_dst"

        /**
         * 最多显示的最近使用语种
         */
        private const val MAX_LAST_USED_COUNT = 5
    }

    /**
     * Created on first call to sp() and reused after that.
     */
    private var mSp: SharedPreferences? = null

    /**
     * Recent codes, newest first, capped at MAX_LAST_USED_COUNT. The list is synchronized per
     * call, but any contains-then-change sequence still takes its lock explicitly.
     */
    private val srcUsedList = Collections.synchronizedList(mutableListOf<String>())
    private val dstUsedList = Collections.synchronizedList(mutableListOf<String>())

    val itemLanguageSelectedLiveData = MutableLiveData<Event<LanguageListItem>>()

    /**
     * sourceLang and targetLang hold Locale display languages in the device locale; the Origin
     * fields hold the string from getStringById.
     */
    val sourceLang = MutableLiveData<String>()
    val targetLang = MutableLiveData<String>()
    val sourceLangOrigin = MutableLiveData<String>()
    val targetLangOrigin = MutableLiveData<String>()

    private fun getStringById(code: String): String {
        val strId = LangUtil.getStringId(code)
        // A string id of 0 falls back to the Locale display language, e.g. "fr" gives "French" on
        // an English device.
        if (strId != null && strId == 0) return Locale.forLanguageTag(code).displayLanguage
        return strId.getStringByCode(ctx, code)
    }

    private fun filterLanguage(code: String): Boolean {
        // True only for the exact code "iw".
        return "iw" == code
    }

    private var mLanguageList = arrayListOf<LanguageInfo>()

    /**
     * 上次使用的语种列表
     */
    private fun languageUseList(list: List<String>): ArrayList<LanguageListItem> {
        val result = arrayListOf<LanguageListItem>()
        list.forEach { code ->
            var usedInfo: LanguageInfo? = null
            // Searches from the end, so if a code appears more than once, the last entry with a
            // non-empty name is used. Codes that have no such entry are dropped.
            val listIteratorEnd: ListIterator<LanguageInfo> = mLanguageList.listIterator(mLanguageList.size)
            while (listIteratorEnd.hasPrevious()) {
                val item = listIteratorEnd.previous()
                if (item.code == code && item.name?.isNotEmpty() == true) {
                    usedInfo = item
                    break
                }
            }
            usedInfo?.let {
                val copy = it.copy()
                // Marks the row as history so it can be told apart from the same language in the
                // grouped section.
                copy.isHistory = true
                result.add(toLanguageItem(copy))
            }
        }
        // The header is added only when at least one recent code matched, so an empty history
        // shows no header.
        if (result.isNotEmpty()) {
            val last = getApplication<Application>().getString(R.string.ld_last_used)
            result.add(0, toLanguageTitle(last))
        }
        return result
    }

    private fun toLanguageTitle(indexTag: String): LanguageListItem {
        // Type 1 is a header row whose text is the given tag.
        return LanguageListItem(1, null, indexTag)
    }

    private fun toLanguageItem(info: LanguageInfo): LanguageListItem {
        var indexTag: String
        // In a Chinese locale, a Chinese name is indexed by the first letter of its pinyin token.
        // Otherwise, or if the name gives none, the first letter of the code is uppercased, e.g.
        // "en" gives "E".
        if (isZhCn()) {
            // 中文取拼音首字母
            val name = info.name
            var token: HanziToPinyin.Token? = null
            if (!name.isNullOrEmpty()) {
                token = HanziToPinyin.getInstance().getToken(name[0])
            }
            // type 2: 拼音
            if (token != null && token.type == 2) {
                indexTag = token.target?.substring(0, 1) ?: ""
            } else {
                indexTag = ""
            }

            if (indexTag.isEmpty()) {
                if (info.code.isNotEmpty())
                    indexTag = info.code.substring(0, 1).uppercase()
            }

        } else {
            // 其他
            val name = info.name

            // An empty name gives an empty index tag, which becomes its own group in
            // languageSelectList.
            indexTag = if (name.isNullOrEmpty()) {
                ""
            } else {
                name.substring(0, 1).uppercase()
            }
        }
        return LanguageListItem(2, indexTag, info)
    }

    private fun isZhCn(): Boolean {
        // Only the language subtag is compared, so zh-TW counts as well as zh-CN.
        return "zh".equals(Locale.getDefault().language, ignoreCase = true)
    }

    internal fun sp(): SharedPreferences {
        mSp?.let { return it }
        val sp = getApplication<Application>().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        mSp = sp
        return sp
    }

    @SuppressLint("CommitPrefEdits")
    private suspend fun saveToDb(key: String, list: List<String>) {
        withContext(Dispatchers.IO) {
            // ArraySet on API 23 and up, TreeSet below. Duplicates collapse either way, and a
            // TreeSet iterates in sorted order.
            val needSave: MutableSet<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ArraySet()
            } else {
                TreeSet()
            }
            list.forEach {
                needSave.add(it)
            }
            // apply() commits to disk asynchronously.
            sp().edit().putStringSet(key, needSave).apply()
        }
    }

    private suspend fun initUsedLanguage() {
        withContext(Dispatchers.IO) {
            // Stored codes are appended after any codes already picked this session, skipping
            // empty codes and codes already present. The list is trimmed back to
            // MAX_LAST_USED_COUNT after each one.
            sp().getStringSet(KEY_SRC, null)?.let {
                synchronized(srcUsedList) {
                    it.forEach { item ->
                        if (!srcUsedList.contains(item)) {
                            if (item.isNotEmpty())
                                srcUsedList.add(item)
                        }
                        while (srcUsedList.size > MAX_LAST_USED_COUNT) {
                            srcUsedList.removeLast()
                        }
                    }
                }
            }
            sp().getStringSet(KEY_DST, null)?.let {
                synchronized(dstUsedList) {
                    it.forEach { item ->
                        if (!dstUsedList.contains(item)) {
                            if (item.isNotEmpty())
                                dstUsedList.add(item)
                        }
                        while (dstUsedList.size > MAX_LAST_USED_COUNT) {
                            dstUsedList.removeLast()
                        }
                    }
                }
            }
        }
    }

    private fun addSrcUsed(info: String) {
        if (info.isEmpty()) return
        // Runs on IO; the contains, remove, add sequence holds the list's lock, so two quick picks
        // can't interleave, and the save gets a copy taken under that lock.
        viewModelScope.launch(Dispatchers.IO) {
            val saved = synchronized(srcUsedList) {
                // Removing and then re-adding at index 0 moves an existing code to the front, e.g.
                // picking c in [a, b, c] gives [c, a, b].
                if (srcUsedList.contains(info)) {
                    srcUsedList.remove(info)
                }
                if (!srcUsedList.contains(info)) {
                    srcUsedList.add(0, info)
                    // Keeps at most MAX_LAST_USED_COUNT entries, dropping the oldest from the end,
                    // e.g. a sixth pick evicts the fifth.
                    while (srcUsedList.size > MAX_LAST_USED_COUNT) {
                        srcUsedList.removeLast()
                    }
                }
                srcUsedList.toList()
            }
            saveToDb(KEY_SRC, saved)
        }

    }

    private fun addDstUsed(info: String) {
        if (info.isEmpty()) return
        // Mirrors addSrcUsed for the target list under its own lock and preference key.
        viewModelScope.launch(Dispatchers.IO) {
            val saved = synchronized(dstUsedList) {
                if (dstUsedList.contains(info)) {
                    dstUsedList.remove(info)
                }
                if (!dstUsedList.contains(info)) {
                    dstUsedList.add(0, info)
                    while (dstUsedList.size > MAX_LAST_USED_COUNT) {
                        dstUsedList.removeLast()
                    }
                }
                dstUsedList.toList()
            }
            saveToDb(KEY_DST, saved)
        }

    }

    fun setSourceLang(code: String) {
        sourceLang.value = Locale.forLanguageTag(code).displayLanguage
        sourceLangOrigin.value = getStringById(code)
    }

    fun setTargetLang(code: String) {
        targetLang.value = Locale.forLanguageTag(code).displayLanguage
        targetLangOrigin.value = getStringById(code)
    }

    fun initLanguageList(languages: List<String>, filter: Boolean = false) {
        // Rebuilds the list from scratch. Each name is the full Locale display name, e.g. "en-US"
        // gives "English (United States)" in an English locale.
        mLanguageList.clear()
        languages.forEach {
            LanguageInfo(it, Locale.forLanguageTag(it).displayName).apply {
                mLanguageList.add(this)
            }
        }

        // 读取最近使用过的语言
        viewModelScope.launch {
            initUsedLanguage()
        }
    }

    fun itemLanguageSelected(info: LanguageListItem?) {
        // A null item publishes nothing.
        info?.let {
            itemLanguageSelectedLiveData.value = Event(it)
        }
    }

    /**
     * 最近使用过的语言（srcUsedList|dstUsedList）置顶，其余按索引首字母分组显示
     */
    fun languageSelectList(isSrc: Boolean = true): List<LanguageListItem> {
        // The returned ArrayList is mutable, and the grouped rows are appended after the history
        // rows.
        val usedList = if (isSrc) srcUsedList else dstUsedList
        // A copy taken under the list's lock, as picks change the list on IO.
        val list = languageUseList(synchronized(usedList) { usedList.toList() })
        // TreeMap keeps the groups in natural String order, e.g. "A" before "E", and an empty tag
        // sorts first.
        val map: TreeMap<String, ArrayList<LanguageListItem>> = TreeMap()
        mLanguageList.forEach { info ->
            toLanguageItem(info).apply {
                val index = this.key ?: return@apply
                // getOrElse does not insert, so the group is written back into the map below.
                val group = map.getOrElse(index) {
                    ArrayList()
                }
                group.add(this)
                map[index] = group
            }
        }
        map.forEach { (title, innerList) ->
            list.add(toLanguageTitle(title))
            list.addAll(innerList)
        }
        return list
    }

    val sourceLanguageLiveData = MutableLiveData<LanguageInfo>()
    val targetLanguageLiveData = MutableLiveData<LanguageInfo>()

    fun updateSourceLanguage(languageInfo: LanguageInfo) {
        // The recent list is updated in a launched coroutine, so it may change after this method
        // returns.
        addSrcUsed(languageInfo.code)
        sourceLanguageLiveData.value = languageInfo
        setSourceLang(languageInfo.code)
    }

    fun updateTargetLanguage(languageInfo: LanguageInfo) {
        addDstUsed(languageInfo.code)
        targetLanguageLiveData.value = languageInfo
        setTargetLang(languageInfo.code)
    }

    fun sourceName(): String? {
        // Prefers the full display name of the picked LanguageInfo and falls back to the display
        // language set by setSourceLang.
        return sourceLanguageLiveData.value?.code?.let { code ->
            Locale.forLanguageTag(code).displayName
        } ?: sourceLang.value
    }

    fun targetName(): String? {
        return targetLanguageLiveData.value?.code?.let { code ->
            Locale.forLanguageTag(code).displayName
        } ?: targetLang.value
    }

    fun sourceOriginName(): String? {
        // Uses the picked language's selfNameId with the application's base context and falls back
        // to sourceLangOrigin when no language has been picked.
        return sourceLanguageLiveData.value?.let {
            it.selfNameId.getStringByCode(getApplication<Application>().baseContext, it.code)
        } ?: sourceLangOrigin.value
    }

    fun targetOriginName(): String? {
        // Mirrors sourceOriginName for the target side.
        return targetLanguageLiveData.value?.let {
            it.selfNameId.getStringByCode(getApplication<Application>().baseContext, it.code)
        } ?: targetLangOrigin.value
    }
}

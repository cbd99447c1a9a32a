/*
 * Shows a two-tab bottom-sheet list for picking a source language and a target language, and sends
 * the picks to a shared view model when the confirm icon is tapped. The companion fields
 * showSourceList and viewModel must be set before the dialog is created, because initView reads
 * both of them. setupLists builds one item list per side and gives the side named by
 * showSourceList to the adapter. Taps on the tabs later give the adapter the other list. Item
 * clicks reach itemSelectedObserver through LiveData, and that observer stores the pick for
 * whichever tab currently carries a background. The search bar filters through
 * adapter.searchKeyword, and the letter selector jumps to letter positions through handleMessage.
 */
package com.cylerex.lib.language.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.LanguageListAdapter
import app.adapter.LanguageListItem
import app.adapter.LetterTouchListener
import app.adapter.ListScrollListener
import binding.BaseLangListBinding
import com.cylerex.lib.language.R
import com.cylerex.lib.language.bean.LanguageInfo
import com.cylerex.lib.language.open.isDarkTheme
import com.cylerex.lib.language.open.isHiOs
import com.cylerex.lib.language.util.getStringByCode
import com.cylerex.lib.language.viewModel.Event
import com.cylerex.lib.language.viewModel.LDLanguageViewModel
import com.transsion.widgetsbottomsheet.bottomsheet.OSBaseBottomSheetDialog
import com.transsion.widgetslib.view.letter.LetterSelectorLayout.LetterSelectorConfig
import com.transsion.widgetslib.widget.SearchBar
import com.transsion.widgetthemes.util.Utils

class MolOsBottomSheetDialog : OSBaseBottomSheetDialog() {

    internal val logTag = "mol-MolBottomSheetDialog"

    /**
     * Assigned in initView; setupLists, setupSearchBar and every later handler read it, so none of
     * them may run before initView.
     */
    internal lateinit var binding: BaseLangListBinding

    /**
     * Assigned only in setupLists, after its null check on viewModel; isSearching, handleMessage
     * and the observer all go through it.
     */
    internal lateinit var adapter: LanguageListAdapter

    /**
     * Picks made in this dialog and kept until confirm; a side left null is not pushed to the view
     * model, so that side keeps its old language.
     */
    private var sourceLanguage: LanguageInfo? = null
    private var targetLanguage: LanguageInfo? = null

    /**
     * Item lists for each side; the adapter is given one of them at a time, and markSelectedItems
     * and the observer change their isSelected and isHidden flags.
     */
    private var sourceItems: ArrayList<LanguageListItem>? = null
    private var targetItems: ArrayList<LanguageListItem>? = null


    /**
     * handleMessage sets this back to true whenever a message carries no String.
     */
    internal var autoScrollEnabled = true

    companion object {
        /**
         * Shared by every instance; chooses which side's list and tab styling the dialog opens
         * with.
         */
        var showSourceList: Boolean = true

        /**
         * Shared by every instance; when it is null, setupLists returns at once and leaves the
         * adapter and lists unset.
         */
        var viewModel: LDLanguageViewModel? = null

        // Jumps to the letter carried by a message; a non-letter message re-enables auto scrolling.
        fun handleMessage(dialog: MolOsBottomSheetDialog, msg: Message) {
            // Positions are adapter positions of visible items. For example, letter "b" matches an
            // item of type 1 whose data is "B" (case ignored), and the list scrolls so that item
            // is at the top.
            if (msg.obj is String ) {
                val letter = msg.obj as String
                // The star symbol sends the list to position 0 instead of searching for a match.
                if (letter.equals("☆", ignoreCase = true)) {
                    dialog.scrollToPosition(0)
                } else {
                    val count = dialog.adapter.itemCount

                    for (i in 0 until count) {
                        val listItem = dialog.adapter.getVisibleItem(i)
                        val key = listItem?.data
                        if (listItem?.type == 1 && key is String && letter.equals(key, ignoreCase = true)) {
                            dialog.scrollToPosition(i)
                            break
                        }
                    }
                }
            } else {
               dialog.autoScrollEnabled = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate, which is when Android expects a theme to be
        // set if it is to take effect.
        Utils.setAppTheme(
            this,
            com.transsion.widgetsThemes.R.style.OS_Theme_AppCompat_hios_NoActionBar_Transparent,
            com.transsion.widgetsThemes.R.style.OS_Theme_AppCompat_xos_NoActionBar_Transparent,
            com.transsion.widgetsThemes.R.style.OS_Theme_AppCompat_itel_NoActionBar_Transparent
        )
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        setCanceledOnTouchOutside(true)
        // The binding is inflated first, because every setup step below reads it; the page is
        // added last, once it is fully wired.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.ld_show_lang_list, null, false)
        binding.setViewModel(viewModel)

        binding.searchBar.editText.setOnKeyListener(enterKeyListener)
        binding.tabBg.setBackgroundResource(R.drawable.ld_dialog_tab_bg_os)
        setupLists(this, viewModel, showSourceList)

        setupSearchBar(this)

        addPage(binding.root).setTitleLayoutVisible(false)
    }

    /**
     * On an Enter key-down, hides the keyboard from the focused window; it returns false, so the
     * key event is not consumed and goes on to other handlers.
     */
    private val enterKeyListener =
        View.OnKeyListener { _: View?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event!!.action == KeyEvent.ACTION_DOWN) {
                Log.d(logTag, "KEYCODE_ENTER")
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                if (currentFocus != null) {
                    imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                }
            }
            false
        }

    /**
     * Back first closes an active search; only when no search is active does it close the dialog.
     */
    override fun onBackPressed() {
        if (isSearching()) {
            binding.searchBar.endSearch()
            return
        }
        super.onBackPressed()
    }

    /**
     * Hides the keyboard and then finishes, so any pause, such as switching apps, closes the
     * dialog and drops any picks not yet confirmed.
     */
    override fun onPause() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        super.onPause()
        finish()
    }

    override fun getDragHandlerVisibility(): Boolean {
        return true
    }

    override fun getSupportGesture(): Boolean {
        return true
    }

    /**
     * 搜索框
     */
    private fun setupSearchBar(context: Context) {
        val searchBar = binding.searchBar
        searchBar.linearRootView.setBackgroundColor(getColor(R.color.dialog_bg))
        searchBar.setHint(context.resources.getString(R.string.ld_lang_search_bar_hint))

        // Tapping the dim area behind the search ends the search.
        binding.searchBg.setOnClickListener {
            searchBar.endSearch()
        }

        // Switches the search group and the dim area between each other; ending a search also
        // clears any empty-result animation left by onQueryChanged.
        searchBar.setOnStateChangeListener(object : SearchBar.OnStateChangeListener {
            override fun onSearchStart() {
                binding.searchGroup.visibility = View.GONE
                binding.searchBg.visibility = View.VISIBLE
                Log.v("Hi-Lang", "onSearchStart:")
            }

            override fun onSearchEnd() {
                binding.searchGroup.visibility = View.VISIBLE
                binding.searchBg.visibility = View.GONE
                hideEmptyView()
                Log.v("Hi-Lang", "onSearchEnd:")
            }
        })
        searchBar.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Every edit, including clearing the text, goes through onQueryChanged.
            override fun afterTextChanged(s: Editable) {
                onQueryChanged(s.toString())
            }
        })
    }

    /**
     * 列表
     */
    private fun setupLists(context: Context, viewModel: LDLanguageViewModel?, isSource: Boolean) {
        if (viewModel == null) {
            return
        }

        // Both sides are built every time, whichever one is shown, so the tab buttons can switch
        // lists without asking the view model again.
        sourceItems = ArrayList(viewModel.languageSelectList(true))
        targetItems = ArrayList(viewModel.languageSelectList(false))

        // Each side marks its own current name as selected and hides the other side's name. For
        // example, with source English and target French, the source list selects English and
        // hides French, so one language cannot be chosen for both sides.
        markSelectedItems(sourceItems,viewModel.sourceName(),viewModel.targetName())
        markSelectedItems(targetItems,viewModel.targetName(),viewModel.sourceName())

        // Neither list can be null here, since both were assigned just above.
        val displayItems: ArrayList<LanguageListItem> = if (isSource) sourceItems!! else targetItems!!

        adapter = LanguageListAdapter(
            displayItems,
            viewModel
        )

        binding.langList.layoutManager = LinearLayoutManager(context)
        binding.langList.adapter = adapter

        // View.setOnScrollChangeListener needs API 23, so older devices get no scroll listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.langList.setOnScrollChangeListener(ListScrollListener(this))
        }

        // Existing observers are removed first, so running this again for the same owner does not
        // attach a second copy of the observer.
        viewModel.itemLanguageSelectedLiveData.removeObservers(this)
        viewModel.itemLanguageSelectedLiveData.observe(this, itemSelectedObserver)

        letterSelectorConfig = binding.letterSelector.getLetterSelectorConfig(true, false)
        letterSelectorConfig?.initConfig(context)
        letterSelectorConfig?.registerLetterSelectorListener(LetterTouchListener(this))

        letterSelectorConfig?.requestSelectorLayout()
        // No letter is highlighted at first; a letter is highlighted later, after a tab switch or
        // a pick.
        updateLetterSelector(displayItems, null)
        updateTabStyle(isSource)

        binding.icon.setOnClickListener { onConfirmClick(viewModel, it) }
    }

    /**
     * Applies the first tab styling without rebuilding the list. Which of topLine and topLineTouch
     * has a background marks the active side, and itemSelectedObserver checks that background to
     * route picks.
     */
    private fun updateTabStyle(isSource: Boolean) {

        val selectedColor: Int
        val normalColor: Int

        if (isSource) {
            selectedColor = ContextCompat.getColor(binding.root.context, R.color.ld_dialog_tab_txt_color_selected)
            normalColor = ContextCompat.getColor(binding.root.context, R.color.ld_dialog_tab_txt_color_normal)

            binding.topLine.setBackground(null)
            binding.topLineTouch.setBackgroundResource(R.drawable.ld_dialog_src_bg_os)

            binding.sourceLangOrigin.setTextColor(selectedColor)
            binding.sourceLang.setTextColor(selectedColor)

            binding.targetLangOrigin.setTextColor(normalColor)

        } else {
            normalColor = ContextCompat.getColor(binding.root.context, R.color.ld_dialog_tab_txt_color_normal)
            selectedColor = ContextCompat.getColor(binding.root.context, R.color.ld_dialog_tab_txt_color_selected)

            binding.topLine.setBackgroundResource(R.drawable.ld_dialog_dst_bg_os)
            binding.topLineTouch.setBackground(null)

            binding.sourceLangOrigin.setTextColor(normalColor)
            binding.sourceLang.setTextColor(normalColor)

            binding.targetLangOrigin.setTextColor(selectedColor)
        }

        // Target text is colored after the branch, opposite to the source text.
        binding.targetLang.setTextColor(if (isSource) normalColor else selectedColor)

        binding.topLineTouch.setOnClickListener { selectSourceTab(it) }
        binding.topLine.setOnClickListener { selectTargetTab(it) }
    }

    /**
     * Pushes only the sides picked in this session, then dismisses with animation.
     */
    fun onConfirmClick(viewModel: LDLanguageViewModel?, view: View?) {
        if (sourceLanguage != null) {
            viewModel?.updateSourceLanguage(sourceLanguage!!)
        }
        if (targetLanguage != null) {
            viewModel?.updateTargetLanguage(targetLanguage!!)
        }
        animateDismiss()
    }

    private fun selectSourceTab(view: View?) {
        binding.topLine.setBackground(null)
        binding.topLineTouch.setBackgroundResource(R.drawable.ld_dialog_src_bg_os)

        val selected = ContextCompat.getColor(binding.root.context, R.color.ld_dialog_tab_txt_color_selected)
        binding.sourceLangOrigin.setTextColor(selected)
        binding.sourceLang.setTextColor(selected)

        val normal = ContextCompat.getColor(binding.root.context, R.color.ld_dialog_tab_txt_color_normal)
        binding.targetLangOrigin.setTextColor(normal)
        binding.targetLang.setTextColor(normal)

        // Uses the shown target text and falls back to the view model name only when the text is
        // null; that name is passed to the adapter along with the source items.
        val targetName = if(binding.targetLang.text?.toString() != null) {
            binding.targetLang.text?.toString()
        } else {
            viewModel?.targetName()
        }

        adapter.updateItems(sourceItems, targetName)

        // Finds the selected item's position among non-hidden items only, which is how the adapter
        // positions them. For [A hidden, B, C selected], B counts as 0 and C gives 1; with nothing
        // selected, the position stays 0.
        var selectedIndex = 0
        var visibleIndex = 0
        for (item in sourceItems.orEmpty()) {
            if (!item.isHidden) {
                if (item.isSelected) {
                    selectedIndex = visibleIndex
                    break
                }
                visibleIndex++
            }
        }
        scrollToPosition(selectedIndex)
        // The letter highlighted is the key of the item now at that position.
        updateLetterSelector(sourceItems, adapter.getVisibleItem(selectedIndex)?.key)
    }

    /**
     * Same as selectSourceTab with the sides swapped: it loads the target list alongside the shown
     * source name.
     */
    private fun selectTargetTab(view: View?) {
        binding.topLine.setBackgroundResource(R.drawable.ld_dialog_dst_bg_os)
        binding.topLineTouch.setBackground(null)

        val normal = ContextCompat.getColor(binding.root.context, R.color.ld_dialog_tab_txt_color_normal)
        binding.sourceLangOrigin.setTextColor(normal)
        binding.sourceLang.setTextColor(normal)

        val selected = ContextCompat.getColor(binding.root.context, R.color.ld_dialog_tab_txt_color_selected)
        binding.targetLangOrigin.setTextColor(selected)
        binding.targetLang.setTextColor(selected)

        val sourceName = if(binding.sourceLang.text?.toString() != null) {
            binding.sourceLang.text?.toString()
        } else {
            viewModel?.sourceName()
        }

        adapter.updateItems(targetItems, sourceName)
        var selectedIndex = 0
        var visibleIndex = 0
        for (item in targetItems.orEmpty()) {
            if (!item.isHidden) {
                if (item.isSelected) {
                    selectedIndex = visibleIndex
                    break
                }
                visibleIndex++
            }
        }

        scrollToPosition(selectedIndex)
        updateLetterSelector(targetItems, adapter.getVisibleItem(selectedIndex)?.key)
    }

    private fun scrollToPosition(position: Int) {
        // After scrolling to the item, the offset of 0 puts it at the top edge rather than
        // anywhere on screen.
        binding.langList.scrollToPosition(position)
        val layoutManager = binding.langList.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(position, 0)
    }

    /**
     * Null until setupLists runs, so every use goes through a safe call.
     */
    internal var letterSelectorConfig: LetterSelectorConfig? = null

    /**
     * Builds the letter column from the items of type 1 whose data is a one-character String. A
     * letter is shown only when at least one non-hidden type-2 item has a key equal to it, so a
     * letter whose items are all hidden disappears. Each letter is added once, and the inner loop
     * scans the whole list again for every letter.
     */
    private fun updateLetterSelector(items: ArrayList<LanguageListItem>?, selectedLetter: String?) {
        val displayLetters = ArrayList<String>()

        items?.forEach { letterItem ->
            val key = letterItem.data
            if (letterItem.type == 1 && key is String && key.length == 1) {
                if (!displayLetters.contains(key)) {
                    var group = 0
                    items.forEach { item->
                        if(!item.isHidden) {
                            if(item.type == 2 && key == item.key) {
                                group++
                            }
                        }
                    }

                    if(group > 0) {
                        displayLetters.add(key)
                    }
                }
            }
        }

        // The letters are set, centred and laid out again before any highlight is applied.
        letterSelectorConfig?.setSelectorLettersAll(displayLetters.toTypedArray())
        letterSelectorConfig?.setVerticalCentre(true)
        letterSelectorConfig?.requestSelectorLayout()

        if (selectedLetter != null) {
            letterSelectorConfig?.setSelectorSelectedLetter(selectedLetter)
        }
    }

    private val itemSelectedObserver = Observer<Event<LanguageListItem>> { event ->
        val item = event?.getContentIfNotHandled()

        if (item == null) {
            return@Observer
        }
        Log.v(logTag, "onItemClick:" + item.key)

        // Only items with the same language code as the pick stay selected; items whose data is
        // not a LanguageInfo are always cleared.
        adapter.items?.forEach { listItem ->
            when {
                listItem.data is LanguageInfo && item.data is LanguageInfo ->
                    listItem.isSelected = (listItem.data as LanguageInfo).code == (item.data as LanguageInfo).code
                else -> listItem.isSelected = false
            }
        }

        // set from
        if(item.data is LanguageInfo) {
            // A background on topLineTouch means the source tab is active, so the pick goes to the
            // source side; otherwise it goes to the target.
            if (binding.topLineTouch.background != null) {
                sourceLanguage = item.data as LanguageInfo
                binding.sourceLang.text = (item.data as LanguageInfo).name

                val selfName = (item.data as LanguageInfo).selfNameId.getStringByCode(
                    binding.sourceLangOrigin.context,
                    (item.data as LanguageInfo).code
                )
                // The self name from the code is preferred; if it is empty, the plain name is
                // used, or an empty string if the name is null.
                binding.sourceLangOrigin.text = if(selfName.isNotEmpty()) selfName else (item.data as LanguageInfo).name ?: ""
            } else {
                targetLanguage = item.data as LanguageInfo
                binding.targetLang.text = (item.data as LanguageInfo).name

                val selfName = (item.data as LanguageInfo).selfNameId.getStringByCode(
                    binding.targetLangOrigin.context,
                    (item.data as LanguageInfo).code
                )
                binding.targetLangOrigin.text = if(selfName.isNotEmpty()) selfName else (item.data as LanguageInfo).name ?: ""
            }

            val key = item.key
            if (key != null) {
                letterSelectorConfig?.setSelectorSelectedLetter(key)
            }
        }

        // Refreshes the whole list, because the loop above may have changed flags on any item.
        adapter.notifyDataSetChanged()

        // Picking a result ends the search, which also brings back the tabs and the letter column.
        if (isSearching()) {
            binding.searchBar.endSearch()
        }
    }

    private fun isSearching() : Boolean {
        return !adapter.searchKeyword.isNullOrEmpty()
    }

    /**
     * Filters the list by the search text and shows the empty animation when nothing matches.
     */
    private fun onQueryChanged(query: String) {
        // The dim area shows only while the query is empty.
        if (query.isNotEmpty()) {
            binding.searchBg.visibility = View.GONE
        } else {
            binding.searchBg.visibility = View.VISIBLE
        }

        adapter.searchKeyword = query
        // The empty state is decided from itemCount, which is read after the keyword is assigned.
        if (adapter.itemCount == 0) {
            binding.dialogTitle.visibility = View.VISIBLE
            val animationView = binding.emptyIcon
            animationView.visibility = View.VISIBLE
            // Four animations in all, chosen by system flavour and dark theme; each folder must
            // hold an images directory and a data.json.
            val name = if (isHiOs()) {
                if (isDarkTheme(this)) "hios_city_dark" else "hios_city_normal"
            } else {
                if (isDarkTheme(this)) "xos_city_dark" else "xos_city_normal"
            }
            animationView.imageAssetsFolder = "ldEmpty/$name/images"
            animationView.setAnimation("ldEmpty/$name/data.json")
            animationView.repeatCount = ValueAnimator.INFINITE
            animationView.playAnimation()
        } else {
            hideEmptyView()
        }
        // The letter column is hidden while a keyword is active, because letter jumps do not apply
        // to filtered results.
        binding.letterSelector.setShowSelector(!isSearching())
        binding.letterSelector.invalidate()
    }

    /**
     * Created on first use and bound to the main looper, with this dialog passed in.
     */
    internal val mainHandler: Handler by lazy { BottomSheetDialogHandler(this, Looper.getMainLooper()) }

    private fun hideEmptyView() {
        binding.dialogTitle.visibility = View.GONE
        // The animation is paused before the view is hidden, so the infinite loop started in
        // onQueryChanged stops.
        binding.emptyIcon.pauseAnimation()
        binding.emptyIcon.visibility = View.GONE
    }

    /**
     * Marks the current pick on one side and hides the language chosen on the other side. For
     * example, with selectedName "English" and otherName "French", English is selected and French
     * is hidden. Items whose data has no non-empty name are left visible and unselected.
     */
    private fun markSelectedItems(items: ArrayList<LanguageListItem>?, selectedName: String?, otherName: String?) {
        items?.forEach { item ->
            item.isHidden = false

            val info = item.data as? LanguageInfo
            if(info != null && !info.name.isNullOrEmpty()) {
                if (selectedName == info.name) {
                    item.isSelected = true
                }
                item.isHidden = otherName == info.name
            }
        }
    }
}

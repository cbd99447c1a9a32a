/*
 * Shows a flat list of title and language rows in a RecyclerView, hiding some rows and filtering
 * the rest by a search keyword. Each position is resolved by getVisibleItem, which walks the full
 * list and counts only rows that pass the current filter, so getItemCount, getItemViewType and
 * onBindViewHolder must all use that same rule. Setting searchKeyword or calling updateItems
 * redraws the whole list with notifyDataSetChanged. After each update, letter titles are hidden
 * when no visible language row shares their key.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import binding.BaseEmptyBinding
import binding.BaseLangItemBinding
import binding.BaseTitleBinding
import com.cylerex.lib.language.R
import com.cylerex.lib.language.bean.LanguageInfo
import com.cylerex.lib.language.open.isHiOs
import com.cylerex.lib.language.viewModel.LDLanguageViewModel

internal class LanguageListAdapter(
    items: ArrayList<LanguageListItem>?,
    private val viewModelLD: LDLanguageViewModel,
) : RecyclerView.Adapter<BindableViewHolder>() {
    // Returns the item at the given position among the currently displayed items
    fun getVisibleItem(pos: Int): LanguageListItem? {
        // Walks the whole list on every call. For example, with items [A hidden, B, C] and no
        // search, pos 1 skips A, counts B as 0 and returns C as 1.
        val items = this.items ?: return null
        var visibleCount = 0
        for (item in items) {
            // While searching, matchesSearch alone decides visibility, and it already excludes
            // hidden rows and every title. Otherwise only the isHidden flag counts.
            val shouldDisplay = if (isSearching) {
                matchesSearch(item)
            } else {
                !item.isHidden
            }
            if (shouldDisplay) {
                if (visibleCount == pos) {
                    return item
                } else {
                    visibleCount++
                }
            }
        }
        return null
    }

    var items: List<LanguageListItem>? = items

    /**
     * Lazy, so isHiOs runs once, when the first language row holder is created.
     */
    private val hiOsFlag = lazy { isHiOs() }

    var searchKeyword: String? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            // Any change, including clearing the keyword to null or empty, rebinds the full list.
            // isSearching is derived from this value.
            field = value
            notifyDataSetChanged()
        }

    val isSearching: Boolean
        get() = searchKeyword?.isNotEmpty() == true

    init {
        hideEmptyLetterHeaders()
    }

    /**
     * Must count with the same rule as getVisibleItem. Otherwise positions past the real visible
     * count bind to a null item.
     */
    override fun getItemCount(): Int {
        var count = 0
        if (isSearching) {
            items?.forEach {
                if (matchesSearch(it)) {
                    count++
                }
            }
        } else {
            items?.forEach {
                if (!it.isHidden) {
                    count++
                }
            }
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        // A position with no visible item falls back to type 3, which onCreateViewHolder handles
        // in its else branch.
        return getVisibleItem(position)?.type ?: 3
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(
        newItem: ArrayList<LanguageListItem>?,
        historyName: String?,
    ) {
        this.items = newItem
        // A language whose name equals historyName is hidden, and every other row, titles
        // included, is unhidden, so old flags are reset. A null historyName hides languages whose
        // name is null.
        newItem?.forEach { item ->
            item.isHidden = item.data is LanguageInfo && (item.data as LanguageInfo).name == historyName
        }
        // Must run after the flags above are set, because it counts only unhidden language rows.
        hideEmptyLetterHeaders()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
        return when (viewType) {
            1 -> {
                val binding: BaseTitleBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.ld_item_title_language, parent,
                    false)
                TitleViewHolder(binding)
            }
            2 -> {
                val binding: BaseLangItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.ld_item_item_language, parent,
                    false)
                // Language rows get the shared view model so their click listener can report the
                // selection.
                binding.viewModel = viewModelLD
                val holder = LanguageItemViewHolder(binding)
                // both cases currently use the same holder
                if (hiOsFlag.value) {
                    holder
                } else {
                    holder
                }
            }
            else -> {
                val binding: BaseEmptyBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.ld_language_unknown,
                    parent, false)
                ItemHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
        holder.bind(getVisibleItem(position), position)
    }

    private fun matchesSearch(item: LanguageListItem): Boolean {
        val languageInfo = item.data
        val keyword = searchKeyword
        // Only unhidden, non-history type-2 rows with LanguageInfo data and a non-null name can
        // match, so titles never appear in search results.
        if (item.type != 2 || languageInfo !is LanguageInfo ||
            languageInfo.isHistory || item.isHidden || languageInfo.name == null ||
            keyword == null) {
            return false
        }
        // Case-insensitive substring match. For example, the keyword "eng" matches "English".
        return languageInfo.name!!.contains(keyword, ignoreCase = true)
    }

    // Hides single-letter titles that have no visible language item under them
    private fun hideEmptyLetterHeaders() {
        this.items?.forEach { item ->
            val titleKey = item.data
            // Only one-character String titles are checked. A language row belongs to a title when
            // the row's key equals the title text.
            if (item.type == 1 && titleKey is String &&
                titleKey.length == 1) {
                var count = 0
                this.items?.forEach {
                    if (!it.isHidden && it.type == 2 && titleKey == it.key) {
                        count++
                    }
                }
                // Headers are only ever hidden here, never shown again. updateItems clears the
                // flags before calling this.
                if (count == 0) {
                    item.isHidden = true
                }
            }
        }
    }
}

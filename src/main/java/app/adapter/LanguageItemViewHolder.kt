/*
 * Fills a language row from a list item: the radio button shows the selection, the title shows the
 * name, and a click hands the item to the binding's view model.
 */
package app.adapter

import binding.BaseLangItemBinding
import com.cylerex.lib.language.bean.LanguageInfo
import com.cylerex.lib.language.util.getStringByCode

class LanguageItemViewHolder(val binding: BaseLangItemBinding) : BindableViewHolder(binding) {

    init {
        binding.radioButton.clearFocus()
    }

    override fun bind(item: LanguageListItem?, position: Int) {
        item?.apply {
            binding.radioButton.isChecked = isSelected
            data?.apply {
                if (this is LanguageInfo) {
                    binding.title.text = name
                    // A zero selfNameId is not a valid resource id, so the subtitle repeats the
                    // name instead.
                    if (selfNameId == 0) {
                        binding.subTitle.text = name
                    } else
                        binding.subTitle.text = selfNameId.getStringByCode(
                            binding.subTitle.context, code)
                }
            }
        }
        // The listener is set even when item is null, in which case null is passed to
        // itemLanguageSelected.
        binding.root.setOnClickListener { binding.viewModel?.itemLanguageSelected(item) }
    }
}

package app.adapter

import binding.BaseEmptyBinding

/**
 * Holder for an empty layout; position and item are ignored.
 */
class ItemHolder(binding: BaseEmptyBinding) :BindableViewHolder(binding) {

    override fun bind(item: LanguageListItem?, position: Int) {
        // This holder has no data to bind.
    }
}

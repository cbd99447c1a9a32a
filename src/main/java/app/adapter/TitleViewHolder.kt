/*
 * Binds a section title row. The title at position 0 gets no top padding and its own height, later
 * titles use the other padding and height dimensions, and the text comes from a String payload.
 */
package app.adapter

import binding.BaseTitleBinding
import com.cylerex.lib.language.R

class TitleViewHolder(val binding: BaseTitleBinding) : BindableViewHolder(binding) {
    override fun bind(item: LanguageListItem?, position: Int) {
        val topPadding: Int
        val height: Int
        if (position == 0) {
            topPadding = 0
            height = itemView.context.resources.getDimensionPixelOffset(
                R.dimen.ld_item_top_height_first)
        } else {
            topPadding = itemView.context.resources.getDimensionPixelOffset(
                R.dimen.ld_item_top_margin_other)
            height =
                itemView.context.resources.getDimensionPixelOffset(R.dimen.ld_item_top_height_other)
        }
        // Padding and height are set on every bind, because recycled holders move between first
        // and later positions.
        binding.text.setPadding(0, topPadding, 0, 0)
        binding.text.layoutParams.height = height
        item?.apply {
            val data = this.data
            // A non-String payload leaves the previous text in place on a recycled holder.
            if (data is String) {
                binding.text.text = data
            }
        }
    }
}

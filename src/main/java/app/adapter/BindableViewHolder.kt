/*
 * Base holder that lets the adapter bind every row type through one bind(item, position) call.
 */
package app.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BindableViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: LanguageListItem?, position: Int)
}

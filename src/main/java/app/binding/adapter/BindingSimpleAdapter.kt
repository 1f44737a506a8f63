/*
 * Wraps BaseSingleItemAdapter, which shows one item. Its row is inflated through a ViewBinding
 * inflater. After AutoSizeHelper runs, the row is bound through four empty hooks, called in the
 * order convert, bindData, setData, onBindItem. T may be nullable: the base adapter gets its
 * non-null form, and the hooks receive the item as nullable.
 */
package app.binding.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.raldario.base.AutoSizeHelper

abstract class BindingSimpleAdapter<T, VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB
) : BaseSingleItemAdapter<T & Any, BindingSimpleAdapter.BindingHolder<VB>>() {

    class BindingHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: BindingHolder<VB>, item: T?) {
        AutoSizeHelper.applyViewHolder(holder, this, "onBindViewHolder")
        convert(holder, item)
        bindData(holder, item)
        setData(holder, item)
        onBindItem(holder, item)
    }

    // Item hooks; subclasses override whichever they use.
    open fun convert(holder: BindingHolder<VB>, item: T?) {}
    open fun bindData(holder: BindingHolder<VB>, item: T?) {}
    open fun setData(holder: BindingHolder<VB>, item: T?) {}
    open fun onBindItem(holder: BindingHolder<VB>, item: T?) {}

    /** The row of the single item spans the whole grid when either hook says so. */
    open fun isFullSpan(position: Int): Boolean = false
    open fun isSingleItemType(viewType: Int): Boolean = false
    /**
     * isFullSpan is always asked about position 0, since there is only one item. For example, if
     * isFullSpan returns true, every item type is full span whatever isSingleItemType says.
     */
    override fun isFullSpanItem(itemType: Int): Boolean =
        isFullSpan(0) || isSingleItemType(itemType) || super.isFullSpanItem(itemType)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BindingHolder<VB> {
        val inflater = LayoutInflater.from(context)
        return BindingHolder(bindingInflater(inflater, parent, false))
    }
}

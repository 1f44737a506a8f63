/*
 * Builds a BaseQuickAdapter around a ViewBinding inflater so that each holder carries its binding.
 * A full bind runs AutoSizeHelper on the holder, then calls convert, onBind, onBindItem and
 * bindItem in that order. These hooks are all empty by default, so a subclass overrides whichever
 * it uses. A bind with payloads runs only the two payload hooks. Replacing the list through either
 * submitList reports the previous and new lists to onCurrentListChanged.
 */
package app.binding.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.raldario.base.AutoSizeHelper

abstract class BindingQuickAdapter<T : Any, VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB,
    diffConfig: AsyncDifferConfig<T>? = null,
) : BaseQuickAdapter<T, BindingQuickAdapter.QuickBindingViewHolder<VB>>(emptyList()) {
    class QuickBindingViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickBindingViewHolder<VB> {
        val inflater = LayoutInflater.from(context)
        val binding = bindingInflater(inflater, parent, false)
        return QuickBindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: QuickBindingViewHolder<VB>, position: Int, item: T?) {
        // Runs before the hooks on every full bind, but not on the payload path.
        AutoSizeHelper.applyViewHolder(holder, this, "onBindViewHolder")
        convert(holder, position, item)
        onBind(holder, position, item)
        onBindItem(holder, position, item)
        bindItem(holder, position, item)
    }

    /**
     * A non-empty payload list goes to the payload hooks instead of a full bind.
     */
    override fun onBindViewHolder(holder: QuickBindingViewHolder<VB>, position: Int, item: T?, payloads: List<Any>) {
        // An empty payload list, which RecyclerView sends for a plain rebind, goes to the full
        // bind above. The payload hooks then aren't called.
        if (payloads.isEmpty()) return onBindViewHolder(holder, position, item)
        convert(holder, position, item, payloads)
        onBindItemPayloads(holder, position, item, payloads)
    }

    // Item hooks; subclasses override whichever they use.
    /** Replaces the list, then tells [onCurrentListChanged] the old and new lists. */
    override fun submitList(list: List<T>?) {
        // Read before super.submitList, so it still refers to the list being replaced.
        val previousList = items
        super.submitList(list)
        onCurrentListChanged(previousList, items)
    }

    /** Replaces the list, then runs [commitCallback]. */
    fun submitList(list: List<T>?, commitCallback: Runnable?) {
        submitList(list)
        // Runs right after submitList returns, on the calling thread, once onCurrentListChanged
        // has already been told.
        commitCallback?.run()
    }

    open fun onCurrentListChanged(previousList: List<T>, currentList: List<T>) {}

    open fun convert(holder: QuickBindingViewHolder<VB>, position: Int, item: T?) {}
    open fun convert(holder: QuickBindingViewHolder<VB>, position: Int, item: T?, payloads: List<Any>) {}
    open fun onBind(holder: QuickBindingViewHolder<VB>, position: Int, item: T?) {}
    open fun onBindItem(holder: QuickBindingViewHolder<VB>, position: Int, item: T?) {}
    open fun bindItem(holder: QuickBindingViewHolder<VB>, position: Int, item: T?) {}
    open fun onBindItemPayloads(holder: QuickBindingViewHolder<VB>, position: Int, item: T?, payloads: List<Any>) {}
}

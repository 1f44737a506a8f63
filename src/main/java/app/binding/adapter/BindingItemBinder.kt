/*
 * Turns a ViewBinding inflater into a per-type listener for BaseMultiItemAdapter. onCreate goes
 * through onCreateViewHolder, which inflates the binding into an InflatedViewHolder. onBind hands
 * that binding to onBindItem, which by default forwards to onBinding. A subclass overrides one of
 * the two bind hooks.
 */
package app.binding.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseMultiItemAdapter

abstract class BindingItemBinder<T : Any, VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<T, BindingItemBinder<T, VB>.InflatedViewHolder> {

    inner class InflatedViewHolder(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    /** Binds the item; by default through [onBinding], the name some binders use. */
    open fun onBindItem(binding: VB, position: Int, item: T?) = onBinding(binding, position, item)

    open fun onBinding(binding: VB, position: Int, item: T?) {}

    override fun onBind(holder: InflatedViewHolder, position: Int, item: T?) {
        onBindItem(holder.binding, position, item)
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): InflatedViewHolder =
        onCreateViewHolder(context, parent, viewType)

    /** Creates the holder; binders that set up their views once override it and call super. */
    open fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): InflatedViewHolder {
        val inflater = LayoutInflater.from(context)
        // Passing false for attachToRoot means the inflater doesn't add the row to the parent. The
        // parent is used only to resolve layout params, and RecyclerView attaches the row itself.
        return InflatedViewHolder(bindingInflater(inflater, parent, false))
    }
}

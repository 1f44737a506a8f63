package app.binding.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.raldario.base.AutoSizeHelper

abstract class BindingSimpleAdapter<T : Any, VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB
) : BaseSingleItemAdapter<T, BindingSimpleAdapter.BindingHolder<VB>>() {

    class BindingHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    /**
     * Only applies AutoSizeHelper. Overrides that bind item data should call super to keep it.
     */
    override fun onBindViewHolder(holder: BindingHolder<VB>, item: T?) {
        AutoSizeHelper.applyViewHolder(holder, this, "onBindViewHolder")
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BindingHolder<VB> {
        val inflater = LayoutInflater.from(context)
        // Inflated without attaching, since RecyclerView adds the view to parent itself.
        return BindingHolder(bindingInflater(inflater, parent, false))
    }
}

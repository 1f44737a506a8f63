/*
 * Shows a horizontally looping carousel of live rooms inside one list row, and enters a room when
 * its page is tapped. onCreateViewHolder sets the banner up once with an empty
 * LiveRoomHotBannerAdapter. bindData then supplies each row's room list, and taps run the room
 * entry in the banner's lifecycle scope.
 */
package com.raldario.winwin.ui.live.hall.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.binding.adapter.BindingSimpleAdapter
import com.raldario.winwin.databinding.LiveRoomHallIdolBannerItemBinding
import com.raldario.winwin.model.live.LiveRoomListBean
import com.raldario.winwin.service.LiveServiceProvider
import com.youth.banner.Banner
import kotlinx.coroutines.launch

class LiveRoomHallIdolBannerAdapter : BindingSimpleAdapter<List<LiveRoomListBean.LiveRoomList>, LiveRoomHallIdolBannerItemBinding>(LiveRoomHallIdolBannerItemBinding::inflate){
    override fun isSingleItemType(viewType: Int): Boolean {
        return false
    }

    override fun bindData(
        holder: BindingHolder<LiveRoomHallIdolBannerItemBinding>,
        data: List<LiveRoomListBean.LiveRoomList>?
    ) {
        super.bindData(holder, data)
        // The banner's pages come only from this call, because the banner is created with an empty
        // adapter.
        holder.binding.liveBanner.setDatas(data)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BindingHolder<LiveRoomHallIdolBannerItemBinding> {
        val holder= super.onCreateViewHolder(context, parent, viewType)
        holder.binding.liveBanner.apply {
            // Pages animate for 1000 ms and advance every 3000 ms, looping endlessly because of
            // the true flag. Auto-play follows the lifecycle owner found above the parent.
            addBannerLifecycleObserver(parent.findViewTreeLifecycleOwner())
                .setOrientation(Banner.HORIZONTAL)
                .setAdapter(LiveRoomHotBannerAdapter(emptyList()),true)
                .setScrollTime(1000)
                .setLoopTime(3000)
            setOnBannerListener { any, i -> onIdolBannerClick(this,any,i) }
        }
        return holder
    }

    private fun onIdolBannerClick(banner: Banner<*, *>,o:Any?,position:Int){
        // A null item, or an item of any other type, ends the click without doing anything.
        val itemData=o as? LiveRoomListBean.LiveRoomList?:return
        val owner=banner.findViewTreeLifecycleOwner()
        // If the banner has no lifecycle owner, the tap is ignored.
        owner?.lifecycleScope?.launch {
            LiveServiceProvider.enterRoom(itemData.roomId)
        }
    }
}

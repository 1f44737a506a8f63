/*
 * A live-room header widget that shows a guard avatar seat, the online user count and a list of
 * online user avatars. Callers assign the three listener properties, push data through
 * setOnlineUsers and show or hide the guard seat with setupRoomType. The adapter and click
 * handlers are wired once, on the first attach to a window. Data submitted before that goes into
 * the adapter and appears once the adapter is mounted. Tapping a list item passes that user's
 * userId to userInfoCardClickListener.
 */
package com.raldario.winwin.ui.room.users.widgit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import app.binding.adapter.BindingQuickAdapter
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomTopOnlineUsersItemBinding
import com.raldario.winwin.databinding.LiveRoomTopOnlineUsersViewBinding
import com.raldario.winwin.model.room.LiveRoomOnlineUserBean
import com.raldario.winwin.model.room.OnlineUserInfoBean
import com.raldario.winwin.model.room.RoomType
import click.setOnThrottledItemClick as setOnItemClick

/**
 * 直播间顶部用户在线列表
 */
class LiveRoomTopOnlineUsersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * The layout is inflated into this FrameLayout on first access, which is either at attach time
     * or at the first setOnlineUsers or setupRoomType call, whichever comes first.
     */
    private val binding by lazy {
        LiveRoomTopOnlineUsersViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val liveRoomTopOnlineUsersAdapter by lazy { LiveRoomTopOnlineUsersAdapter() }

    // 在线用户点击事件
    var onlineUserClickListener: (() -> Unit)? = null

    // 头像框点击
    var guardClickListener: (() -> Unit)? = null

    // 点击用户头像
    var userInfoCardClickListener: ((String) -> Unit)? = null

    /**
     * A view is normally not yet attached while it is being constructed, so wiring waits for the
     * first attach. The listener removes itself, so the adapter and click handlers are set only
     * once even if the view is detached and attached again.
     */
    init {
        if (!isAttachedToWindow) {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    attachAdapter()
                    bindClickListeners()
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        } else {
            attachAdapter()
            bindClickListeners()
        }
    }

    // 绑定点击事件
    private fun bindClickListeners() {
        // Listener properties are read at click time, so they can be assigned or replaced after
        // wiring without rebinding.
        binding.ivOnlineUserCount.setOnClick {
            onlineUserClickListener?.invoke()
        }

        // The tapped row is looked up by position in the adapter's current items, and only its
        // userId is forwarded.
        liveRoomTopOnlineUsersAdapter.setOnItemClick { adapter, _, pos ->
            val data = adapter.items[pos] as OnlineUserInfoBean
            userInfoCardClickListener?.invoke(data.userId)
        }

        binding.guardAvatar.setOnClick {
            guardClickListener?.invoke()
        }
    }

    // 挂载adapter
    private fun attachAdapter() {
        binding.rvTopOnlineUsers.adapter = liveRoomTopOnlineUsersAdapter
    }

    // 设置直播间在线列表数据
    fun setOnlineUsers(users: LiveRoomOnlineUserBean) {
        val guardStarUser = users.guardStarUser
        // With no guard star user, a default seat image is shown. The star frame is used only when
        // guardStarFlag is exactly true, so a null flag falls back to the ordinary guard frame.
        binding.guardAvatar.setAvatarAndFrame(
            guardStarUser?.avatar ?: R.mipmap.live_room_guard_seat_ic_def,
            if (guardStarUser?.guardStarFlag == true) R.mipmap.live_room_guard_star_avatar_frame_ic
            else R.mipmap.live_room_guard_avatar_frame_ic
        )
        binding.ivOnlineUserCount.text = users.onlineCount.toString()
        // The new list is diffed asynchronously against the previous one, using the item callback
        // declared in the adapter below.
        liveRoomTopOnlineUsersAdapter.submitList(users.onlineUsers)
    }

    // 设置直播间类型
    fun setupRoomType(type: RoomType?) {
        // Only video rooms show the guard seat. A null type or Empty leaves its current visibility
        // unchanged.
        when (type) {
            is RoomType.Other -> {
                binding.guardAvatar.visibility = View.GONE
            }

            is RoomType.Video -> {
                binding.guardAvatar.visibility = View.VISIBLE
            }

            is RoomType.Voice -> {
                binding.guardAvatar.visibility = View.GONE
            }

            null, RoomType.Empty -> {}
        }
    }


    inner class LiveRoomTopOnlineUsersAdapter : BindingQuickAdapter<OnlineUserInfoBean, LiveRoomTopOnlineUsersItemBinding>(
        bindingInflater = LiveRoomTopOnlineUsersItemBinding::inflate,
        diffConfig = AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<OnlineUserInfoBean>() {
            override fun areItemsTheSame(
                oldItem: OnlineUserInfoBean,
                newItem: OnlineUserInfoBean,
            ): Boolean {
                // Identity is the userId, so a user whose avatar changes is updated in place
                // rather than removed and inserted again.
                return oldItem.userId == newItem.userId
            }

            override fun areContentsTheSame(
                oldItem: OnlineUserInfoBean,
                newItem: OnlineUserInfoBean,
            ): Boolean {
                // Only the avatar and the frame are compared, since they are the only fields
                // convert draws. Changes to other fields trigger no rebind.
                return oldItem.avatar == newItem.avatar &&
                        oldItem.avatarFrameUrl == newItem.avatarFrameUrl
            }
        }).build()
    ) {
        override fun convert(
            holder: BindingQuickAdapter.QuickBindingViewHolder<LiveRoomTopOnlineUsersItemBinding>,
            position: Int,
            item: OnlineUserInfoBean?,
        ) {
            // A null item passes a null avatar and a null frame to setAvatarAndFrame.
            holder.binding.ivOnlineUserAvatarFrame.setAvatarAndFrame(item?.avatar, item?.avatarFrameUrl)
        }
    }

}

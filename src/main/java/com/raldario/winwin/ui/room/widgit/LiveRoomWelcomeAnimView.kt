/*
 * A banner that plays a welcome animation for each user entering the room, one at a time. enqueue
 * adds users to a FIFO queue and starts playback at once only when idle. showNext polls one user,
 * fills in the background, avatar and a styled name line, then starts the animation. The isReady
 * flag gates playback and is driven by the animation callbacks; onAnimationEnd hides the view and
 * posts showNext to drain the queue. reset, also run on detach, drops pending users and cancels a
 * running animation.
 */
package com.raldario.winwin.ui.room.widgit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import app.liveroom.span.*
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.isPortrait
import com.raldario.base.ext.loadCrossfade
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomWelcomeAnimViewBinding
import com.raldario.winwin.helper.UserVipLevelHelper
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.model.room.LiveRoomUserInfoBean
import image.span.appendViewSnapshot
import java.util.LinkedList
import java.util.Queue

class LiveRoomWelcomeAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), Animation.AnimationListener {

    private val welcomeBinding = LiveRoomWelcomeAnimViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * True while no welcome is playing; showNext starts one only when this is set.
     */
    private var isReady = true
    private val pendingQueue: Queue<LiveRoomUserInfoBean> = LinkedList()

    private val welcomeAnim: Animation? = AnimationUtils.loadAnimation(context, R.anim.live_room_welcome_anim_set)

    init {
        visibility = View.INVISIBLE

        // Keeps the animation's final frame applied after it ends.
        welcomeAnim?.fillAfter = true
        welcomeAnim?.setAnimationListener(this)
    }

    fun enqueue(data: LiveRoomUserInfoBean) {
        // An empty queue while idle means nothing is waiting, so this user is shown at once.
        // Otherwise the user waits and the posted showNext from onAnimationEnd picks them up.
        if (pendingQueue.isEmpty() && isReady) {
            pendingQueue.add(data)
            showNext()
        } else {
            pendingQueue.add(data)
        }
    }

    fun reset() {
        pendingQueue.clear()
        // The flag is set back to ready before cancelling, so a later enqueue can start a new
        // welcome immediately.
        if (welcomeAnim != null && !isReady) {
            isReady = true
            welcomeAnim.cancel()
        }
    }

    private fun showNext() {
        if (pendingQueue.isEmpty()) {
            return
        }
        if (isReady) {
            val data = pendingQueue.poll()
            if (data != null) {
                welcomeBinding.welcomeBg.loadWithPlaceholder(
                    data.levelEnterEffectBg,
                    R.mipmap.live_room_join_anim_default_bg
                )
                welcomeBinding.ivAvatar.loadCrossfade(data.avatar)

                SpanUtils.with(welcomeBinding.tvNikeName).apply {
                    // 聊天等级 or 贵族等级 or 粉丝团等级
                    val vipLevel = data.vipLevel
                    val guardInfo = data.guardInfo
                    val fanClubInfo = data.fanClub
                    // Badge priority: the VIP level icon first, then the guard medal (portrait
                    // only), then the fan club medal, then the plain user level.
                    if (UserVipLevelHelper.isVipLevel(vipLevel)) {
                        val ivVipLevel = ImageView(welcomeBinding.tvNikeName.context).apply {
                            adjustViewBounds = true
                            setImageResource(UserVipLevelHelper.getLevelIcon(vipLevel))
                        }
                        // Fixed 16dp height; adjustViewBounds lets the width follow the icon's
                        // aspect ratio.
                        val layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            16.dpToPxInt()
                        )
                        appendViewSnapshot(ivVipLevel, layoutParams, welcomeBinding.tvNikeName)
                    } else {
                        if (guardInfo != null && isPortrait(context)) {
                            appendGuard(
                                welcomeBinding.tvNikeName,
                                guardInfo.medalName, guardInfo.guardLevel
                            )
                        } else if (fanClubInfo != null) {
                            appendCherish(
                                welcomeBinding.tvNikeName,
                                fanClubInfo.clubName, fanClubInfo.level
                            )
                        } else {
                            appendLevel(welcomeBinding.tvNikeName, data.level)
                        }
                    }

                    // 用户名
                    append(" ").append("${data.nickname} ").setForegroundColor(UserSexType.colorOf(data.sex))
                        .append(" ${ResourcesHelper.getString2(R.string.str_room_join)}").setForegroundColor(Color.WHITE)
                        .create()
                }
            }
            // Marked busy before starting, so an enqueue that arrives before onAnimationStart
            // queues instead of restarting.
            isReady = false
            visibility = View.VISIBLE

            startAnimation(welcomeAnim)
        }
    }

    override fun onAnimationStart(animation: Animation) {
        welcomeBinding.tvNikeName.startMarquee(800L)
        isReady = false
    }

    override fun onAnimationEnd(animation: Animation) {
        welcomeBinding.tvNikeName.stopMarquee()
        isReady = true
        visibility = View.INVISIBLE

        // Posted rather than called directly, so the next welcome starts after this callback has
        // returned.
        post { showNext() }
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onDetachedFromWindow() {
        // Clears pending users and stops the animation, so nothing keeps playing once the view
        // leaves the window.
        reset()
        super.onDetachedFromWindow()
    }
}

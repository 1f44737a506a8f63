/*
 * Base for a PK team-battle invitation panel that implements PkInvitationView over red and blue
 * seat views supplied by a subclass. setInvitationData and setConfirmData fill the seats from a
 * PkInviteImMessage, mapping group 0 to red and group 1 to blue. setConfirmData also picks a side.
 * The chosen side is kept in selectedTeam and pushed to every seat by updateSelection, which taps
 * and setSelectTeam both go through. The owner seat is filled from a LiveRoomPkViewModel found by
 * walking up from this view to the enclosing LiveRoomFragment.
 */
package com.raldario.winwin.ui.room.pk.team.view.invitation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.raldario.base.ext.ViewModelHost
import com.raldario.winwin.model.room.pk.team.PkInviteImMessage
import com.raldario.winwin.model.room.pk.team.PkTeamInviteAnchorBo
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.pk.LiveRoomPkViewModel

/**
 * 基础的pk团战邀请界面
 * 需要子类提供座位和点击区域
 */
abstract class BaseRoomPkTeamInvitationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), PkInvitationView {
    /**
     * Team ids are strings. getTeamSeats and updateSelection recognise only these two values, so
     * any other id means no team.
     */
    companion object {
        // 红队
        const val RED_TEAM = "1"

        // 蓝队
        const val BLUE_TEAM = "2"
    }

    // 当前选择的队伍
    private var selectedTeam: String? = null

    // 所在直播间页面的pk ViewModel
    private val liveRoomPkViewModel: LiveRoomPkViewModel? by lazy(LazyThreadSafetyMode.NONE) {
        // The lazy result is kept even when it is null. The first read must therefore come after
        // this view sits under a LiveRoomFragment, or the owner seat stays empty for the view's
        // lifetime. NONE skips locking, so all reads must stay on one thread.
        createLiveRoomPkViewModel({ this }, null, null) as LiveRoomPkViewModel?
    }

    // 红队座位
    private val mRedTeam by lazy { getRedTeam() }

    // 蓝队座位
    private val mBlueTeam by lazy { getBlueTeam() }

    // 红队邀请座位容器
    abstract fun getRedTeam(): List<PkInvitationTeamSeatView>

    // 蓝队邀请座位
    abstract fun getBlueTeam(): List<PkInvitationTeamSeatView>

    // 点击红队
    open fun getRedClickView(): View? = null

    // 点击蓝队
    open fun getBlueClickView(): View? = null

    // 从起点向上查找 LiveRoomFragment，找不到返回 null
    private fun findLiveRoomFragment(start: Any?): Any? {
        // Each pass climbs one level: a view goes to its hosting fragment, and a fragment goes to
        // its parent or else its activity. Anything else ends the walk with null.
        var current = start
        while (current != null) {
            current = when {
                current is LiveRoomFragment -> return current
                // findFragment throws IllegalStateException when the view is in no fragment. That
                // case becomes null and stops the loop.
                current is View -> try { current.findFragment<Fragment>() } catch (e: IllegalStateException) { null }
                current is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        return null
    }

    // 以 LiveRoomFragment 为作用域获取 LiveRoomPkViewModel
    private fun createLiveRoomPkViewModel(
        ownerProducer: () -> Any?,
        extrasProducer: (() -> CreationExtras?)?,
        factoryProducer: (() -> ViewModelProvider.Factory?)?
    ): ViewModel? {
        val start = ownerProducer() ?: return null
        // Only a LiveRoomFragment gets past this line. When none is found, the whole lookup
        // returns null.
        val owner = findLiveRoomFragment(start) as ViewModelStoreOwner? ?: return null
        val storeOwner = (findLiveRoomFragment(owner) ?: owner) as ViewModelStoreOwner

        var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var extras: CreationExtras = extrasProducer?.invoke() ?: CreationExtras.Empty
        if (storeOwner is Fragment) {
            factory = factoryProducer?.invoke()
                ?: (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: storeOwner.defaultViewModelProviderFactory
            extras = extrasProducer?.invoke() ?: storeOwner.defaultViewModelCreationExtras
        } else if (storeOwner is ComponentActivity) {
            factory = factoryProducer?.invoke()
                ?: (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: storeOwner.defaultViewModelProviderFactory
            extras = extrasProducer?.invoke() ?: storeOwner.defaultViewModelCreationExtras
        }

        val modelClass = LiveRoomPkViewModel::class
        // A ViewModelHost owner builds its own provider and key. Other owners get a plain
        // NewInstanceFactory instance from their store.
        return if (storeOwner is ViewModelHost) {
            val provider = storeOwner.createViewModelProvider(storeOwner, factory, extras)
            storeOwner.obtainViewModel(provider, modelClass, storeOwner.resolveKey(provider, modelClass))
        } else {
            ViewModelProvider.create(
                storeOwner,
                ViewModelProvider.NewInstanceFactory(),
                extrasProducer?.invoke() ?: CreationExtras.Empty
            )[modelClass]
        }
    }

    override fun getTeamSeats(team: String?): List<SeatSelectable>? {
        return when (team) {
            RED_TEAM -> mRedTeam
            BLUE_TEAM -> mBlueTeam
            else -> null
        }
    }

    override fun isTeamReady(team: String): Boolean {
        val sortTeam = getTeamSeats(team)
        if (sortTeam == null) return false
        // An empty seat list counts as ready, because all is true on no elements. An unknown team
        // id gives false.
        return sortTeam.all { it.isSelectable() }
    }

    // 填充创建直播的用户信息
    override fun fillOwnerSeat() {
        // Red seat 0 always gets the owner's details and the inviter flag. If the ViewModel or
        // owner info is missing, the flag is still set but every field is null. All other seats
        // are cleared.
        mRedTeam.forEachIndexed { index, pkInvitationTeamSeatV2View ->
            if (index == 0) {
                // 使用创建直播时的用户信息，放在第一个红队位置
                val vm = liveRoomPkViewModel
                val ownerInfo = vm?.liveRoomViewModel?.getOwnerInfo()
                val ownerAnchorInfo = PkTeamInviteAnchorBo(
                    userId = ownerInfo?.userId,
                    nickname = ownerInfo?.nickname,
                    userNo = ownerInfo?.userNo,
                    avatar = ownerInfo?.avatar
                )
                pkInvitationTeamSeatV2View.setInviteAnchor(true, ownerAnchorInfo)
            } else {
                pkInvitationTeamSeatV2View.setInviteAnchor(false)
            }
        }
        mBlueTeam.forEach { it ->
            it.setInviteAnchor(false)
        }
    }

    /**
     * The subclass must call this once its click views exist. Each tap goes through
     * updateSelection, so tapping the side that is already selected does nothing.
     */
    fun bindClickListeners() {
        getRedClickView()?.setOnClickListener {
            updateSelection(RED_TEAM)
        }
        getBlueClickView()?.setOnClickListener {
            updateSelection(BLUE_TEAM)
        }
        updateSelection(selectedTeam)
    }

    /**
     * 刷新选择的状态, 默认什么都没被选择
     */
    fun updateSelection(team: String?) {
        // The early return leaves seats untouched on an unchanged value. After a change, the
        // chosen side's seats are selected and the other side's are not. A null or unknown id
        // unselects every seat.
        if (team == selectedTeam) return
        selectedTeam = team

        // 更新红队状态
        mRedTeam.forEach { it.setSelect(selectedTeam == RED_TEAM) }
        // 更新蓝队状态
        mBlueTeam.forEach { it.setSelect(selectedTeam == BLUE_TEAM) }
    }

    override fun getSelectTeam(): String? {
        return selectedTeam
    }

    override fun setConfirmData(data: PkInviteImMessage) {
        val confirmData = data.getGroupUseToConfirm()

        // 红队确认数据
        val confirmRedTeam = confirmData.firstOrNull()

        // Seats map by index to entries of group 0. When the group is shorter or absent, the
        // remaining seats get InvitationSeatData(null). For example, 2 entries over 3 seats leave
        // the third seat empty.
        mRedTeam.forEachIndexed { index, view ->
            val invitationData = InvitationSeatData(confirmRedTeam?.getOrNull(index))
            view.updateViewData(invitationData)
        }
        // 蓝队确认数据
        val confirmBlueTeam = confirmData.getOrNull(1)
        mBlueTeam.forEachIndexed { index, view ->
            val invitationData = InvitationSeatData(confirmBlueTeam?.getOrNull(index))
            view.updateViewData(invitationData)
        }

        // 加入的队伍编号在confirmBlueTeam中则选择蓝队
        if (confirmBlueTeam != null) {
            // Blue is chosen only if some blue entry's teamNo equals the joined team id. An empty
            // blue group, or no match, falls back to red.
            val isBlueTeam = confirmBlueTeam.any { it.teamNo == data.getJoinTeamId() }
            if (isBlueTeam) {
                setSelectTeam(BLUE_TEAM)
            } else {
                setSelectTeam(RED_TEAM)
            }
        } else {
            // 没有蓝队数据时默认为红队
            setSelectTeam(RED_TEAM)
        }
    }

    override fun setInvitationData(data: PkInviteImMessage) {
        val confirmData = data.getGroupUseToInvite()

        // 红队邀请数据
        val confirmRedTeam = confirmData.firstOrNull()

        // This uses the same index mapping as setConfirmData, but from the invite groups, and it
        // leaves the current selection unchanged.
        mRedTeam.forEachIndexed { index, view ->
            val invitationData = InvitationSeatData(confirmRedTeam?.getOrNull(index))
            view.updateViewData(invitationData)
        }
        // 蓝队邀请数据
        val confirmBlueTeam = confirmData.getOrNull(1)
        mBlueTeam.forEachIndexed { index, view ->
            val invitationData = InvitationSeatData(confirmBlueTeam?.getOrNull(index))
            view.updateViewData(invitationData)
        }
    }

    override fun getView(): View = this

    override fun setSelectTeam(team: String?) {
        updateSelection(team)
    }
}

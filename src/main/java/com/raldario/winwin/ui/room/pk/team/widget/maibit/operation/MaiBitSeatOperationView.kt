/*
 * Renders one anchor's seat in a team PK: nickname, team label, PK value, win streak, a result
 * badge, a follow button and an audio mute toggle. setupView drives everything: each call
 * refreshes labels and click handlers, then hands off to setResult, setupRedWinningStreak,
 * setupFollowState and setupAudioControl. The flags followRequested and resultShown make follow
 * wiring and the result badge run only once per view instance, however often setupView runs. Mute
 * and follow requests go through helper, whose callbacks update the icons, and a posted runnable
 * hides the badge later.
 */
package com.raldario.winwin.ui.room.pk.team.widget.maibit.operation

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import coil3.load
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.launchInLifecycle
import com.raldario.base.ext.loadWithCallback
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPkMaiBitSeatOperationViewBinding
import com.raldario.winwin.model.room.pk.PkMuteTvAnchorRequest
import com.raldario.winwin.model.room.pk.RoomPkData
import com.raldario.winwin.model.room.pk.RoomPkResult
import com.raldario.winwin.model.room.pk.team.TeamUserBean
import com.raldario.winwin.ui.room.pk.LiveRoomPkViewModel
import com.raldario.winwin.ui.room.pk.team.widget.PkViewTypeEnum
import com.raldario.winwin.ui.room.pk.team.widget.maibit.BaseMaiBitView
import com.raldario.winwin.ui.room.pk.view.RoomPkResultView
import kotlinx.coroutines.flow.filter
import app.layout.PKLayoutPosition

class MaiBitSeatOperationView(
    context: Context,
    type: PkViewTypeEnum,
    position: PKLayoutPosition,
    helper: LiveRoomPkViewModel,
) : BaseMaiBitView(context, type, position, helper) {

    private val binding =
        LiveRoomPkMaiBitSeatOperationViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set before the userId null check, so an item without a userId still disables follow setup
     * for the rest of this view's life.
     */
    private var followRequested = false
    /**
     * The first non-null result wins; later results are ignored by setResult.
     */
    private var resultShown = false

    /**
     * Built on first access, so the list exists only once a badge is actually shown.
     */
    private val resultResDataLazy = lazy { createResultResData() }
    private val resultResDataList: List<RoomPkResultView.ResultResData> get() = resultResDataLazy.value

    /**
     * Kept as one instance so removeCallbacks in onDetachedFromWindow matches the runnable posted
     * by setResult.
     */
    private val hideResultAction = Runnable { hideResultIcon() }

    override fun getPosition2() {
        super.getPosition2()
        if (type == PkViewTypeEnum.V33PK) {
            // Only the V33PK layout caps the name width, at 59dp.
            binding.tvBlueFollowName.maxWidth = dpToPxInt(59)
        }
    }

    override fun setActive(active: Boolean) {
        binding.ivAudio.isSelected = active
    }

    override fun setStatusText(count: String) {
        binding.tvGiftCount.text = count
    }

    private fun setupAudioControl(data: RoomPkData, item: TeamUserBean) {
        // The icon mirrors the mute state from data, but the click handler is attached only in
        // live mode, so elsewhere it is display-only.
        setActive(data.isMute(item.user.userId))
        if (helper.isLiveMode) {
            binding.ivAudio.setOnClick {
                requestMuteTvAnchor(item, data)
            }
        }
    }

    // The audio icon is selected while the anchor is muted; a click requests the opposite state.
    private fun requestMuteTvAnchor(item: TeamUserBean, data: RoomPkData) {
        // Example: selected is true (muted), so the request sends 0 and the success callback
        // deselects the icon. Missing ids are sent as empty strings.
        val selected = binding.ivAudio.isSelected
        helper.muteTvAnchor(
            PkMuteTvAnchorRequest(
                item.user.userNo ?: "",
                item.user.userId ?: "",
                data.pkIMMessage.pkRecordId ?: "",
                if (!selected) 1 else 0
            )
        ) {
            // The icon flips only when helper invokes this callback, not at click time.
            setActive(!selected)
        }
    }

    private fun setupFollowState(item: TeamUserBean) {
        if (followRequested) return
        followRequested = true

        val targetUserId = item.user.userId ?: return
        helper.loadFollowStatus(targetUserId) { followed ->
            setupBlueFollowView(followed)
        }
        binding.ivBlueFollowAdd.setOnClick {
            requestFollow(targetUserId)
        }
        // Keep the follow button in sync with follow-state changes for this user.
        findViewTreeLifecycleOwner()?.launchInLifecycle {
            // Collection is tied to the view tree's lifecycle owner; if none is found at this
            // point, no updates arrive. A null second value counts as not followed.
            helper.muteStatusFlow
                .filter { it.first == targetUserId }
                .collect { setupBlueFollowView(it.second == true) }
        }
    }

    private fun requestFollow(targetUserId: String) {
        helper.followUser(targetUserId) {
            setupBlueFollowView(true)
        }
    }

    private fun isSelf(item: TeamUserBean): Boolean {
        // Two null ids compare equal, so a user without an id is treated as self when selfUserId
        // is also null.
        return item.user.userId == helper.selfUserId
    }

    private fun selectUser(item: TeamUserBean) {
        if (isSelf(item)) return
        helper.onAnchorClicked(item.user)
    }

    override val view: View get() = this

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending hide so it cannot run after the view leaves the window.
        binding.ivPkResult.removeCallbacks(hideResultAction)
    }

    fun setResult(teamUserBean: TeamUserBean) {
        val result = teamUserBean.user._pkResult ?: return
        if (resultShown) return
        resultShown = true
        binding.ivPkResult.visibility = View.VISIBLE

        // Picks the entry whose result matches; an unknown result falls back to the first entry,
        // DRAW.
        val resultResData = resultResDataList.firstOrNull { it.readResult() == result } ?: resultResDataList.first()
        if (teamUserBean.pkResultNeedAnim) {
            // Once the animation's callback fires, the static final image replaces it.
            binding.ivPkResult.loadWithCallback(resultResData.readAnimId(), 1) {
                binding.ivPkResult.load(resultResData.readFinalResId())
            }
        } else {
            binding.ivPkResult.setImageResource(resultResData.readFinalResId())
        }
        // The result badge hides itself 10 seconds after being shown.
        binding.ivPkResult.postDelayed(hideResultAction, 10000L)
    }

    private fun hideResultIcon() {
        binding.ivPkResult.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    fun setupRedWinningStreak(teamUserBean: TeamUserBean) {
        val count = teamUserBean.user.winStreakTimes
        // The label is hidden below a streak of 2, but its text is still updated.
        binding.tvWinCount.isVisible = count >= 2
        binding.tvWinCount.text = ResourcesHelper.getString(
            R.string.str_room_pk_team_tip3,
            count.toString()
        )
        // Our team gets the selected state and the red icon; the other team gets the blue one.
        binding.tvWinCount.isSelected = teamUserBean.isOur
        binding.tvWinCount.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (teamUserBean.isOur) {
                R.mipmap.live_room_pk_result_red_win_count_ic
            } else {
                R.mipmap.live_room_pk_result_blue_win_count_ic
            },
            0,
            0,
            0
        )
    }

    override fun setupView(data: RoomPkData, item: TeamUserBean?) {
        super.setupView(data, item)
        // With a null item, only the base setup runs and this view's own widgets keep their
        // previous values.
        item ?: return

        binding.vBlueFollowInfo.isVisible = !isSelf(item)
        binding.ivAudio.isVisible = !isSelf(item)
        binding.tvBlueFollowName.text = item.user.nickName
        binding.tvBlueFollowName.setOnClick {
            selectUser(item)
        }

        // Clicks on the whole seat also select the user, and selectUser ignores the viewer's own
        // seat.
        setOnClick {
            selectUser(item)
        }
        setResult(item)
        setupRedWinningStreak(item)

        binding.tvTeam.text = ResourcesHelper.getString(
            if (item.isOur) {
                R.string.str_room_pk_team_tip1
            } else {
                R.string.str_room_pk_team_tip2
            }
        )
        binding.tvTeam.isSelected = item.isOur

        // A null pkValue is shown as "0".
        val count: String = "${item.user.pkValue ?: 0}"
        setStatusText(count)
        setupFollowState(item)
        setupAudioControl(data, item)
    }

    private fun setupBlueFollowView(followed: Boolean) {
        // The add button is visible only while the user is not followed.
        if (followed) {
            binding.ivBlueFollowAdd.visibility = View.GONE
        } else {
            binding.ivBlueFollowAdd.visibility = View.VISIBLE
        }
    }

    /**
     * Order matters, because setResult uses the first entry as its fallback.
     */
    private fun createResultResData(): MutableList<RoomPkResultView.ResultResData> =
        mutableListOf(
            RoomPkResultView.ResultResData(
                RoomPkResult.DRAW,
                R.drawable.live_room_pk_result_draw_anim,
                R.mipmap.live_room_pk_result_draw_ic
            ),
            RoomPkResultView.ResultResData(
                RoomPkResult.WIN,
                R.drawable.live_room_pk_result_win_anim,
                R.mipmap.live_room_pk_result_win_ic
            ),
            RoomPkResultView.ResultResData(
                RoomPkResult.FAIL,
                R.drawable.live_room_pk_result_fail_anim,
                R.mipmap.live_room_pk_result_fail_ic
            ),
        )
}

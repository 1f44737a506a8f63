/*
 * Shows the current user's past team battle records and lets them invite a past opponent again.
 * The fragment's own battle view model loads the records, and submitRecords hands them to the
 * inner adapter. The adapter and the click handler use the same rule on the first two entries of
 * teamFightUserList to decide which side is the user's own. A tap asks the battle view model to
 * invite the other side. Its callback copies that side's data into a HiChatBattleUsersBean and
 * posts it as an event through the activity-scoped room view model.
 */
package com.raldario.winwin.ui.room.belratra.battle.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.chad.library.adapter4.BaseQuickAdapter
import com.noober.background.drawable.DrawableCreator
import com.raldario.base.BaseFragment
import com.raldario.base.ext.GsonExt
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomHiChatBattleRecordFragmentBinding
import com.raldario.winwin.databinding.LiveRoomHiChatBattleRecordItemBinding
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.belratra.battle.LiveRoomHiChatBattleViewModel
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleRecordBean
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleUsersBean
import app.binding.adapter.BindingQuickAdapter
import app.room.panel.RoomPanelEvent
import app.ui.dialogs.loadImage
import com.google.gson.reflect.TypeToken

/**
 * 语聊房 - 语聊团战
 */
class LiveRoomHiChatBattleRecordFragment : BaseFragment<LiveRoomHiChatBattleRecordFragmentBinding>() {

    /**
     * Shared with the hosting activity, so events sent through it can be seen outside this
     * fragment; the battle view model below belongs to this fragment alone.
     */
    private val manViewModel: LiveRoomManViewModel by activityViewModels()
    private val battleViewModel: LiveRoomHiChatBattleViewModel by viewModels()

    val recordAdapter: LiveRoomHiChatBattleRecordFragment.LiveRoomHiChatBattleRecordAdapter by lazy { createAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvRecord.adapter = recordAdapter
        //空view
        recordAdapter.setStateViewLayout(requireContext(), R.layout.empty_view_no_data_layout)
    }

    override fun onViewsReady() {
        super.onViewsReady()
        binding.ivBack.setOnClick {
            popBack()
        }
        recordAdapter.setOnItemClickListener { adapter, view, position ->
            onRecordItemClick(adapter, view, position)
        }
    }

    override fun initData() {
        super.initData()
        battleViewModel.getBattleRecord {
            submitRecords(it)
        }
    }

    private fun submitRecords(list: List<HiChatBattleRecordBean>?) {
        // Turned on only once a result has arrived, so the empty layout set in initView appears
        // after loading rather than during it; a null or empty list then shows that layout.
        recordAdapter.isStateViewEnable = true
        recordAdapter.submitList(list)
    }

    private fun popBack() {
        // Uses the parent's manager, so this only leaves the screen if the fragment was added to
        // that manager's back stack.
        parentFragmentManager.popBackStack()
    }

    private fun createAdapter(): LiveRoomHiChatBattleRecordAdapter {
        return LiveRoomHiChatBattleRecordAdapter()
    }

    private fun onRecordItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //获取自己的id
        val userId = ProfileServiceProvider.getUserId()
        val item = adapter.getItem(position) as? HiChatBattleRecordBean
        // Only the first two entries are read, and any extras are ignored; a null list or one with
        // fewer than two entries makes the tap do nothing.
        item?.teamFightUserList?.takeIf { it.size >= 2 }?.let {
            val team1 = it[0]
            val team2 = it[1]
            // Example: entries [A, B] with the current user id equal to B gives the pair (B, A),
            // so A is the opponent. If the id matches neither entry, the first entry is treated as
            // the user's own side.
            val myTeam = if (userId == team2.userId) team2 to team1 else team1 to team2
            val opponent = myTeam.second
            // The dispatch runs only from this callback, so no invitation panel opens unless the
            // view model invokes it.
            battleViewModel.battleUserInvitation(opponent.userId) {
                dispatchBattleUsers(opponent)
            }
        }
    }

    private fun dispatchBattleUsers(opponent: HiChatBattleRecordBean.HiChatBattleTeamDataBean) {
        // The callback can run after the fragment has been removed; this check stops an event
        // being sent from a detached screen.
        if (!isAdded) {
            return
        }
        // The team bean is turned into a JSON string and read back as a HiChatBattleUsersBean, so
        // values carry over only where the JSON field names match. A parse failure becomes null
        // and no event is sent.
        val json = GsonExt.toJson(opponent)
        val battleUsers = runCatching {
            GsonExt.getGson().fromJson<HiChatBattleUsersBean>(json, object : TypeToken<HiChatBattleUsersBean>() {}.type)
        }.getOrNull()
        battleUsers?.let { manViewModel.sendEvent(RoomPanelEvent.OpenHiChatBattleInvitation(it)) }
    }

    inner class LiveRoomHiChatBattleRecordAdapter : BindingQuickAdapter<HiChatBattleRecordBean, LiveRoomHiChatBattleRecordItemBinding>(LiveRoomHiChatBattleRecordItemBinding::inflate) {
        override fun convert(holder: BindingQuickAdapter.QuickBindingViewHolder<LiveRoomHiChatBattleRecordItemBinding>, position: Int, item: HiChatBattleRecordBean?) {
            super.convert(holder, position, item)
            //获取自己的id
            val userId = ProfileServiceProvider.getUserId()
            // A null item leaves the recycled row showing whatever it was last bound with.
            item?.apply {
                teamFightUserList?.takeIf { it.size >= 2 }?.let {
                    val team1 = it[0]
                    val team2 = it[1]
                    // Same side-picking rule as onRecordItemClick, so slot 1 always shows the
                    // user's own side and slot 2 the side a tap would invite.
                    val myTeam = if (userId == team2.userId) team2 to team1 else team1 to team2
                    holder.binding.apply {
                        ivAvatar1.loadImage(myTeam.first.avatar)
                        tvRoomSeat1.text = myTeam.first.micNum
                        ivAvatar2.loadImage(myTeam.second.avatar)
                        tvRoomSeat2.text = myTeam.second.micNum
                        tvReceivedGifts.text = teamFightValue
                        tvTime.text = endTime

                        //邀请按钮选中样式
                        tvInvitation.isSelected = true

                        //头部背景色
                        when (teamFightWinFlag) {
                            //输了
                            0 -> {
                                // Only the last two of the four corner arguments are rounded, by
                                // 8dp; the result label gets 4dp on every corner.
                                llTopBg.background = DrawableCreator.Builder()
                                    .setSolidColor(Color.parseColor("#3381D7FF"))
                                    .setCornersRadius(0f, 0f, dpToPx(8f), dpToPx(8f))
                                    .build()
                                tvRecordResult.background = DrawableCreator.Builder()
                                    .setSolidColor(Color.parseColor("#778EC7"))
                                    .setCornersRadius(dpToPx(4f))
                                    .build()
                                tvRecordResult.text = ResourcesHelper.getString2(R.string.str_pk_record_result_fail)
                            }
                            //赢了
                            1 -> {
                                // Same shape as the loss case; only the two colours and the result
                                // text change.
                                llTopBg.background = DrawableCreator.Builder()
                                    .setSolidColor(Color.parseColor("#33FFE98E"))
                                    .setCornersRadius(0f, 0f, dpToPx(8f), dpToPx(8f))
                                    .build()
                                tvRecordResult.background = DrawableCreator.Builder()
                                    .setSolidColor(Color.parseColor("#FFBD38"))
                                    .setCornersRadius(dpToPx(4f))
                                    .build()
                                tvRecordResult.text = ResourcesHelper.getString2(R.string.str_pk_record_result_win)
                            }
                            //平局
                            2 -> {
                                // Same shape as the loss case, with the draw colours and text.
                                llTopBg.background = DrawableCreator.Builder()
                                    .setSolidColor(Color.parseColor("#3300C79C"))
                                    .setCornersRadius(0f, 0f, dpToPx(8f), dpToPx(8f))
                                    .build()
                                tvRecordResult.background = DrawableCreator.Builder()
                                    .setSolidColor(Color.parseColor("#00C79C"))
                                    .setCornersRadius(dpToPx(4f))
                                    .build()
                                tvRecordResult.text = ResourcesHelper.getString2(R.string.str_pk_record_result_draw)
                            }
                        }

                    }
                }
            }
        }
    }


}

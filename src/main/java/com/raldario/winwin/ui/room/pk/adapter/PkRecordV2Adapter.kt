/*
 * Shows PK history records as collapsible rows, with at most one row expanded at a time. The
 * expanded row is kept as an adapter index in one shared field. A row click goes through the
 * toggle method, which notifies both the row that closes and the row that opens with a payload.
 * The payload bind then only switches between the collapsed and expanded views and rotates the
 * arrow. A full bind also fills the type, value, times and result styling, plus up to three users
 * per team. Submitting a new list clears the expansion because the old index no longer matches the
 * same record.
 */
package com.raldario.winwin.ui.room.pk.adapter

import android.view.View
import android.widget.ImageView
import app.binding.adapter.BindingQuickAdapter
import com.raldario.base.ext.loadImage
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPkRecordV2ItemBinding
import com.raldario.winwin.model.room.pk.PkRecordVo
import com.raldario.winwin.model.room.pk.PkTypeEnum
import com.raldario.winwin.model.room.pk.PkUserVo
import com.raldario.winwin.ui.room.pk.widget.PkRecordUserView

class PkRecordV2Adapter : BindingQuickAdapter<PkRecordVo, LiveRoomPkRecordV2ItemBinding>(
    LiveRoomPkRecordV2ItemBinding::inflate
) {
    /** 当前展开的位置，null 表示全部折叠 */
    @JvmField
    var expandedPosition: Int? = null

    /**
     * A click on any row goes to the toggle, so tapping an open row closes it and tapping another
     * row moves the expansion there.
     */
    init {
        setOnItemClickListener { adapter, view, position ->
            toggleExpand(position)
        }
    }

    /**
     * The match is by index, not by record, so inserting or removing items shifts which record
     * appears expanded.
     */
    private fun isOpen(position: Int): Boolean {
        return expandedPosition == position
    }

    /**
     * Rows are recycled, so both branches set visibility explicitly. Otherwise a slot would keep
     * the previous record's user. GONE removes an empty slot from the layout instead of leaving
     * blank space.
     */
    fun bindUserSlot(iv: ImageView, userView: PkRecordUserView, user: PkUserVo?) {
        if (user != null) {
            iv.visibility = View.VISIBLE
            userView.visibility = View.VISIBLE
            iv.loadImage(user.avatar)
            userView.setData(user)
        } else {
            iv.visibility = View.GONE
            userView.visibility = View.GONE
        }
    }

    fun updateExpandState(
        holder: QuickBindingViewHolder<LiveRoomPkRecordV2ItemBinding>,
        position: Int,
        vo: PkRecordVo?
    ) {
        // For example, with expandedPosition 3, row 3 shows vExpend, hides vExpendNo and turns the
        // arrow 180 degrees. Every other row shows the reverse.
        val isExpand = isOpen(position)
        holder.binding.vExpendNo.visibility = if (isExpand) View.GONE else View.VISIBLE
        holder.binding.vExpend.visibility = if (isExpand) View.VISIBLE else View.GONE
        holder.binding.ivExpand.rotation = if (isExpand) 180f else 0f
    }

    override fun onBindViewHolder(
        holder: QuickBindingViewHolder<LiveRoomPkRecordV2ItemBinding>,
        position: Int,
        item: PkRecordVo?
    ) {
        super.onBindViewHolder(holder, position, item)
        updateExpandState(holder, position, item)

        holder.binding.apply {
            // A null or unrecognised teamType falls back to ALL_PK, so the label is never empty.
            val teamType = PkTypeEnum.fromType(item?.teamType) ?: PkTypeEnum.ALL_PK
            tvPkType.text = teamType.typeName()
            tvExp.text = item?.pkValue.toString()
            tvTime.text = item?.startTime ?: ""
            // Missing times become empty strings. For example, start "10:00" with no end shows
            // "10:00 - ".
            tvTime1.text = (item?.startTime ?: "") + " - " + (item?.endTime ?: "")

            // A flag of 1 shows the win style and 2 shows the draw style. Any other value,
            // including null or 0, is styled and labelled as a loss.
            when (item?.pkWinFlag) {
                1 -> {
                    vResult.setBackgroundResource(R.drawable.live_room_pk_record_pk_result_win_bg)
                    vTitleResult.setBackgroundResource(R.drawable.live_room_pk_record_title_pk_result_win_bg)
                    tvResult.text = ResourcesHelper.Strings.getString(R.string.str_pk_record_result_win)
                }

                2 -> {
                    vResult.setBackgroundResource(R.drawable.live_room_pk_record_pk_result_draw_bg)
                    vTitleResult.setBackgroundResource(R.drawable.live_room_pk_record_title_pk_result_draw_bg)
                    tvResult.text = ResourcesHelper.Strings.getString(R.string.str_pk_record_result_draw)
                }

                else -> {
                    vResult.setBackgroundResource(R.drawable.live_room_pk_record_pk_result_fail_bg)
                    vTitleResult.setBackgroundResource(R.drawable.live_room_pk_record_title_pk_result_fail_bg)
                    tvResult.text = ResourcesHelper.Strings.getString(R.string.str_pk_record_result_fail)
                }
            }

            // The first three members of _team1 fill the red slots (pkUser1 to pkUser3) and the
            // first three of _team2 fill the blue slots (pkUser4 to pkUser6). Members past the
            // third are not shown, and a shorter team hides its unused slots.
            bindUserSlot(ivRed1, pkUser1, item?._team1?.getOrNull(0))
            bindUserSlot(ivRed2, pkUser2, item?._team1?.getOrNull(1))
            bindUserSlot(ivRed3, pkUser3, item?._team1?.getOrNull(2))
            bindUserSlot(ivBlue1, pkUser4, item?._team2?.getOrNull(0))
            bindUserSlot(ivBlue2, pkUser5, item?._team2?.getOrNull(1))
            bindUserSlot(ivBlue3, pkUser6, item?._team2?.getOrNull(2))
        }
    }

    override fun onBindViewHolder(
        holder: QuickBindingViewHolder<LiveRoomPkRecordV2ItemBinding>,
        position: Int,
        item: PkRecordVo?,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(holder, position, item, payloads)
        // A non-empty payload comes from the toggle's notifications, so only the expand views are
        // refreshed.
        if (payloads.isNotEmpty()) {
            updateExpandState(holder, position, item)
        } else {
            super.onBindViewHolder(holder, position, item, payloads)
        }
    }

    /**
     * Trace with row 2 open and a tap on 5: row 2 is notified to close, then 5 is stored and
     * notified to open. Tapping 5 again hits the equal branch, which clears the field and notifies
     * 5. Calling with the default null closes whichever row is open, and does nothing if none is
     * open.
     */
    fun toggleExpand(position: Int? = null) {
        val oldPosition = expandedPosition
        if (oldPosition == position) {
            // 点击已展开的项，折叠它
            expandedPosition = null
            oldPosition?.let { notifyItemChanged(it, "TT") }
        } else {
            expandedPosition?.let { notifyItemChanged(it, "TT") }
            expandedPosition = null
            if (position != null) {
                expandedPosition = position
                notifyItemChanged(position, "TT")
            }
        }
    }

    /**
     * The field is cleared before the new list arrives, since an index from the old list would
     * expand an unrelated record.
     */
    override fun submitList(list: List<PkRecordVo>?) {
        this.expandedPosition = null
        super.submitList(list)
    }
}

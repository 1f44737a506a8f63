/*
 * A popup that lists timestamps, given in seconds, and reports the one the user picks. setData
 * hands the list to the inner adapter, and each row shows the formatTime text for its value.
 * Tapping a row passes its value to onTimeSelectedListener and then dismisses the popup. Every
 * dismiss also runs onDismissListener. The init block sets up the content view, size and touch
 * behaviour once.
 */
package com.raldario.winwin.ui.room.game.jackpot

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import app.base.dialog.TrackedPopupWindow
import app.binding.adapter.BindingQuickAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomGameJackpotRecordTimeSelectItemBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LiveRoomGameJackpotRecordTimeSelectDialog(val context: Context) : TrackedPopupWindow() {

    /**
     * The adapter is created on first access, which happens in init when it is attached to the
     * RecyclerView.
     */
    val adapter by lazy { createAdapter() }

    var onTimeSelectedListener: ((Long) -> Unit)? = null

    var onDismissListener: (() -> Unit)? = null

    /**
     * It is an inner class so that onBind can call the popup's formatTime.
     */
    inner class LiveRoomGameJackpotRecordTimeSelectAdapter :
        BindingQuickAdapter<Long, LiveRoomGameJackpotRecordTimeSelectItemBinding>(
            LiveRoomGameJackpotRecordTimeSelectItemBinding::inflate
        ) {

        override fun onBind(
            holder: QuickBindingViewHolder<LiveRoomGameJackpotRecordTimeSelectItemBinding>,
            position: Int,
            item: Long?
        ) {
            // A null item leaves the row's text unchanged, so a recycled row could still show an
            // earlier time.
            item?.let {
                holder.binding.tvTime.text = formatTime(item)
            }
        }
    }

    private fun createAdapter() = LiveRoomGameJackpotRecordTimeSelectAdapter()

    /**
     * Reads the value back from the adapter's items by position and converts it to Long. The
     * selection listener runs before dismiss, so the caller gets the time before onDismissListener
     * fires.
     */
    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.items[position]
        val selectedTime = (item as Number).toLong()

        // 调用时间选择监听器
        onTimeSelectedListener?.invoke(selectedTime)
        dismiss()
    }

    /**
     * 格式化时间戳为字符串
     * @param timestamp 时间戳（单位：秒）
     * @param locale 本地化设置，默认为当前系统语言
     */
    fun formatTime(
        timestamp: Long,
        locale: Locale = Locale.getDefault()
    ): String {
        // Converts seconds to the milliseconds that Date expects; for example, 1700000000 becomes
        // 1700000000000.
        val date = Date(timestamp * 1000) // 时间戳单位为秒
        // The pattern has no year: month.day followed by a 24-hour time.
        return SimpleDateFormat("MM.dd HH:mm:ss", locale).format(date)
    }

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.live_room_game_jackpot_record_time_select_dialog, null)
        view.findViewById<RecyclerView>(R.id.rv).adapter = adapter

        adapter.setOnItemClickListener { adapter, view, position ->
            handleItemClick(adapter, view, position)
        }
        contentView = view

        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT

        // A focusable popup that accepts outside touches closes when the user taps outside it.
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true
        // With clipping disabled, the popup may be placed partly beyond the screen edges.
        isClippingEnabled = false
    }

    /**
     * The parent dismiss runs first, then the listener, so the listener fires after the popup has
     * closed, including after an item click.
     */
    override fun dismiss() {
        super.dismiss()
        onDismissListener?.invoke()
    }

    /**
     * submitList replaces all rows, and the values must be in seconds for formatTime.
     */
    fun setData(data: List<Long>) {
        adapter.submitList(data)
    }

}

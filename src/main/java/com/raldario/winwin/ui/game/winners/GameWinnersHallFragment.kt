/*
 * Shows a winners hall screen with a win banner and two lists: a big-win list and a winners list.
 * Both lists and the banner are fed from GameHomeViewModel flows. initView attaches the adapters,
 * onViewsReady wires the child clicks, and onPostViewCreated starts one view-scoped collector per
 * flow that pushes data into the banner or an adapter. onResume asks the view model to fetch all
 * three sources, but no more than once every 10 seconds. That throttle uses lastRefreshTime, the
 * only mutable field on the fragment.
 */
package com.raldario.winwin.ui.game.winners

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.adapter.BindingQuickAdapter
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.BaseFragment
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadCrossfade
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.Gradient3DTextSpan
import com.raldario.base.view.span.text.SpanTextBuilder
import com.raldario.winwin.R
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.databinding.GameWinnersHallBigWinItemBinding
import com.raldario.winwin.databinding.GameWinnersHallFragmentBinding
import com.raldario.winwin.databinding.GameWinnersHallItemBinding
import com.raldario.winwin.model.game.GameWinBigWinBean
import com.raldario.winwin.service.GameServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.game.list.GameHomeViewModel
import click.addOnThrottledChildClick as onChildClick
import image.span.appendViewSnapshotAligned
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class GameWinnersHallFragment : BaseFragment<GameWinnersHallFragmentBinding>() {

    private val homeViewModel by viewModels<GameHomeViewModel>()
    private val winnerAdapter by lazy { GameWinnersHallAdapter() }
    private val bigWinAdapter by lazy { GameWinnersHallBigWinAdapter() }

    /**
     * Epoch millis of the last fetch in onResume; starting at 0 makes the first onResume always
     * fetch.
     */
    private var lastRefreshTime = 0L

    /**
     * Binds a winner row: game icon, game name in tvNikeName, avatar with frame, gradient amount,
     * relative time label and animated background.
     */
    inner class GameWinnersHallAdapter :
        BindingQuickAdapter<GameWinBigWinBean, GameWinnersHallItemBinding>(GameWinnersHallItemBinding::inflate) {

        override fun onBindViewHolder(
            holder: BindingQuickAdapter.QuickBindingViewHolder<GameWinnersHallItemBinding>,
            position: Int,
            item: GameWinBigWinBean?
        ) {
            super.onBindViewHolder(holder, position, item)
            val ivCover = holder.binding.ivCover
            ivCover.loadCrossfade(item?.gameIcon)
            holder.binding.tvNikeName.text = item?.gameName.toString()
            // An empty avatarFrameUrl becomes null so the elvis falls back to the bundled frame
            // resource, as a null one does.
            holder.binding.avatar.setAvatarAndFrame(
                item?.avatar,
                item?.avatarFrameUrl?.ifEmpty { null } ?: R.mipmap.game_winner_avatar_frame_ic)

            // The amount is formatted with US grouping, so 1234567 becomes "1,234,567" and a
            // missing amount shows "0". It is then styled with three gradient colors running
            // vertically, a translucent black and a 3dp value.
            holder.binding.tvWinCoin.text = SpanTextBuilder.build(
                NumberFormat.getNumberInstance(Locale.US).apply { isGroupingUsed = true }
                    .format(item?.amount ?: 0L),
                intArrayOf(
                    Color.parseColor("#FFFD96"),
                    Color.parseColor("#FFE11E"),
                    Color.parseColor("#FFF7AD")),
                Gradient3DTextSpan.Direction.VERTICAL,
                Color.parseColor("#66000000"),
                3.dpToPxInt(),
            )

            // A null timestamp, or one of zero or less, yields an empty label.
            holder.binding.tvTime.text = item?.timestamp?.takeIf { it.toLong() > 0 }.let {
                if (it == null) return@let ""
                val time = it.toLong()
                // Fractional minutes since the win; a win 9.5 minutes ago is still under 10.
                val minutesAgo = (System.currentTimeMillis() - time) / 60000.0
                // The calendar is truncated to local midnight of the current day.
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val todayStartMillis = calendar.timeInMillis      // 今天 00:00:00
                val yesterdayStartMillis = todayStartMillis - 24 * 60 * 60 * 1000 // 昨天 00:00:00

                // The branch order matters because the under-10-minute check runs before the day
                // checks. A win at 23:55 viewed at 00:02 shows the just-now text, not yesterday. A
                // win 30 minutes after midnight shows today, and one from the previous day shows
                // yesterday.
                when {
                    minutesAgo < 0 -> {
                        // 理论上不会，除非本地时间乱了
                        DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(time))
                    }

                    minutesAgo < 10 -> {
                        ResourcesHelper.getString(R.string.str_common_just_now)
                    }

                    time >= todayStartMillis -> {
                        ResourcesHelper.getString(R.string.str_common_today)
                    }

                    time >= yesterdayStartMillis -> {
                        ResourcesHelper.getString(R.string.str_common_yesterday)
                    }

                    else -> {
                        // Anything before yesterday's midnight shows a medium date in the default
                        // locale.
                        DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(time))
                    }
                } ?: ""
            }

            // The background is set again on every bind, then started only if it is an
            // AnimationDrawable; any other drawable stays static.
            holder.binding.clBg.setBackgroundResource(R.drawable.game_winners_bg_switch)
            (holder.binding.clBg.background as? AnimationDrawable)?.start()
        }
    }

    /**
     * Binds a big-win row: icon, game name, and a coin line made of a 10dp coin image snapshot, a
     * space and amountStr.
     */
    inner class GameWinnersHallBigWinAdapter :
        BindingQuickAdapter<GameWinBigWinBean, GameWinnersHallBigWinItemBinding>(
            GameWinnersHallBigWinItemBinding::inflate) {

        override fun onBindViewHolder(
            holder: BindingQuickAdapter.QuickBindingViewHolder<GameWinnersHallBigWinItemBinding>,
            position: Int,
            item: GameWinBigWinBean?
        ) {
            super.onBindViewHolder(holder, position, item)
            holder.binding.ivCover.loadCrossfade(item?.gameIcon)
            holder.binding.tvNikeName.text = item?.gameName.toString()
            // In SpanUtils, setForegroundColor styles the append just before it, so only the
            // amount text turns gold.
            SpanUtils.with(holder.binding.tvCoin)
                .appendViewSnapshotAligned(
                    ImageView(context).apply { setImageResource(R.mipmap.coin_ic) },
                    ViewGroup.LayoutParams(10.dpToPxInt(), 10.dpToPxInt()),
                    holder.binding.tvCoin)
                .append(" ")
                .append(item?.amountStr.toString())
                .setForegroundColor(Color.parseColor("#FFD152"))
                .create()
        }
    }

    /**
     * vSafeContent is the single view handed to the base class for padding.
     */
    override fun getPaddingViews(): List<View>? {
        return listOf(binding.vSafeContent)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.bigWinRv.adapter = bigWinAdapter
        binding.rvWinner.adapter = winnerAdapter
    }

    override fun onViewsReady() {
        super.onViewsReady()

        // Each click handler reads the item at the clicked position; a null item is ignored.
        bigWinAdapter.onChildClick(R.id.ivPlay) { adapter, _, position ->
            (adapter.getItem(position) as GameWinBigWinBean?)?.let { bean ->
                GameServiceProvider.openGame(bean.gameId)
            }
        }

        winnerAdapter.onChildClick(R.id.ivPlay) { adapter, _, position ->
            (adapter.getItem(position) as GameWinBigWinBean?)?.let { bean ->
                GameServiceProvider.openGame(bean.gameId)
            }
        }

        // The profile call runs in the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        winnerAdapter.onChildClick(R.id.avatar) { adapter, _, position ->
            (adapter.getItem(position) as GameWinBigWinBean?)?.let { bean ->
                lifecycleScope.launch { ProfileServiceProvider.lockUser(requireContext(), bean.userId) }
            }
        }
    }

    override fun onPostViewCreated() {
        super.onPostViewCreated()

        // collect suspends until cancelled, so each flow needs its own launch. viewLifecycleOwner
        // ends these collectors together with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.gameWins.collect { pageState ->
                if (pageState is UiState.Success) {
                    // Only a Success with non-null data updates the banner; any other state leaves
                    // the banner showing its last data.
                    pageState.data?.let { binding.gameBannerWin.setData(it) }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.bigWinFlow.collect {
                bigWinAdapter.submitList(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.bigWinnerFlow.collect {
                winnerAdapter.submitList(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val now = System.currentTimeMillis()
        // 距上次刷新超过 10 秒才重新拉取
        if (now - lastRefreshTime > 10_000) {
            // The time is stored before fetching, so returning after 8 seconds skips the fetch and
            // returning after 12 seconds triggers it.
            lastRefreshTime = now
            homeViewModel.fetchGameWins()
            homeViewModel.getGameWinBigWin()
            homeViewModel.getGameWinBigWinner()
        }
    }
}

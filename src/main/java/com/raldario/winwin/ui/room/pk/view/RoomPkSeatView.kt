/*
 * Shows a two-sided PK seat strip, where each side has an anchor avatar, a name and a horizontal
 * list of three contributor slots. The red side slides in from the left and the blue side from the
 * right. setupView starts a one-time entrance, which is either animated after a post or applied
 * instantly, depending on needAnim. setupRed and setupBlue fill the avatar, name and slots at any
 * time through RankSeatAdapter. The two running AnimatorSets are kept so that detaching can cancel
 * them, and an entrance cut short that way is restarted on the next attach.
 */
package com.raldario.winwin.ui.room.pk.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPkSeatItemBinding
import com.raldario.winwin.databinding.LiveRoomPkSeatViewBinding
import com.raldario.winwin.model.room.pk.PkAnchorDataBo
import com.raldario.winwin.model.room.pk.PkContributeRankBo
import com.raldario.winwin.model.room.pk.RoomPkState

class RoomPkSeatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so first access adds the layout into this FrameLayout.
     * init touches root first so that inflation happens before the recyclers are configured.
     */
    val mBinding: LiveRoomPkSeatViewBinding by lazy {
        LiveRoomPkSeatViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
    /**
     * Read when the entrance starts, and init sets it to true. A caller wanting the instant final
     * layout must set it to false before calling setupView.
     */
    var needAnim: Boolean = false
    private var seatsSetUp: Boolean = false
    private var pendingAnimator: ValueAnimator? = null
    /**
     * Kept so that cancelAnimations can stop a running entrance. Each animated run replaces it,
     * and cancelling clears it to null.
     */
    private var blueAnimSet: AnimatorSet? = null
    private var redAnimSet: AnimatorSet? = null
    /**
     * Set when detaching finds either side's entrance still running. onAttachedToWindow consumes
     * it to replay the entrance.
     */
    private var entranceInterrupted: Boolean = false

    /**
     * Each side's adapter gets its own empty-slot icon, shown for any of the three slots that has
     * no contributor.
     */
    private val redSeatAdapter: RankSeatAdapter by lazy { RankSeatAdapter(R.mipmap.live_room_pk_seat_red_empty_ic) }
    private val blueSeatAdapter: RankSeatAdapter by lazy { RankSeatAdapter(R.mipmap.live_room_pk_seat_blue_empty_ic) }

    init {
        mBinding.root
        needAnim = true
        initRedRecycler()
        initBlueRecycler()
    }

    private fun initRedRecycler() {
        mBinding.rcvRedSeat.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = redSeatAdapter
        }
    }

    private fun initBlueRecycler() {
        mBinding.rcvBlueSeat.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = blueSeatAdapter
        }
    }

    fun setupView() {
        // The entrance plays only once per instance; cancelAnimations does not reset this flag, so
        // it replays after a re-attach only when it was stopped mid-way.
        if (!seatsSetUp) {
            seatsSetUp = true
            playEntrance()
        }
    }

    private fun playEntrance() {
        if (needAnim) {
            // Deferred with post so that the panel widths are read later than this call. If a
            // panel still reports width 0, its slide starts at its resting position and shows no
            // movement.
            post { animateIn() }
        } else {
            // Without animation, both sides jump straight to the final state the animated sequence
            // ends in: panel in place, info hidden, seats visible.
            playRedEntrance(false)
            playBlueEntrance(false)
        }
    }

    private fun animateIn() {
        playRedEntrance(true)
        playBlueEntrance(true)
    }

    @SuppressLint("SetTextI18n")
    fun setTime(l: Long, pkState: RoomPkState?) {

    }

    private fun playBlueEntrance(animEnable: Boolean) {
        if (!animEnable) {
            mBinding.vBlue.translationX = 0f
            mBinding.vBlue.visibility = VISIBLE
            mBinding.vBlueInfo.visibility = GONE
            mBinding.rcvBlueSeat.visibility = VISIBLE
            return
        }

        // The panel starts one full width to the right of its resting place. For example, a 300 px
        // wide panel begins at translationX 300 and slides to 0.
        val width = mBinding.vBlue.width.toFloat()
        mBinding.vBlue.translationX = width
        mBinding.vBlue.visibility = VISIBLE

        val anim = AnimatorSet()

        val a1 = ValueAnimator.ofFloat(width, 0f).apply {
            duration = 500
            addUpdateListener {
                mBinding.vBlue.translationX = it.animatedValue as Float
            }
        }
        // A 500 ms hold with no listener that keeps the info view showing after the slide. With
        // the 500 ms slide and the two 100 ms fades, the whole entrance takes 1200 ms.
        val a2 = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
        }
        // Fades the info view out, then sets it to GONE at the end so it no longer takes layout
        // space.
        val a3 = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 100
            addUpdateListener {
                mBinding.vBlueInfo.alpha = it.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mBinding.vBlueInfo.visibility = GONE
                }
            })
        }
        // The seat list becomes visible only when this last step starts, and it then fades from
        // alpha 0 to 1 over 100 ms.
        val a4 = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 100
            addUpdateListener {
                mBinding.rcvBlueSeat.alpha = it.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    mBinding.rcvBlueSeat.visibility = VISIBLE
                }
            })
        }

        // The four steps run one after another. The set-level LinearInterpolator is passed to
        // every child, so the slide and both fades progress evenly.
        anim.playSequentially(a1, a2, a3, a4)
        anim.interpolator = LinearInterpolator()
        if (!animEnable) {
            anim.duration = 0
        }
        anim.start()

        // Stored after starting so that a detach during the 1200 ms can cancel it.
        this.blueAnimSet = anim
    }

    private fun playRedEntrance(animEnable: Boolean) {
        if (!animEnable) {
            mBinding.vRed.translationX = 0f
            mBinding.vRed.visibility = VISIBLE
            mBinding.vRedInfo.visibility = GONE
            mBinding.rcvRedSeat.visibility = VISIBLE
            return
        }

        // The negative width mirrors the blue side, so the red panel slides in from the left. The
        // remaining steps match playBlueEntrance.
        val width = -mBinding.vRed.width.toFloat()
        mBinding.vRed.translationX = width
        mBinding.vRed.visibility = VISIBLE

        val anim = AnimatorSet()

        val a1 = ValueAnimator.ofFloat(width, 0f).apply {
            duration = 500
            addUpdateListener {
                mBinding.vRed.translationX = it.animatedValue as Float
            }
        }
        val a2 = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
        }
        val a3 = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 100
            addUpdateListener {
                mBinding.vRedInfo.alpha = it.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mBinding.vRedInfo.visibility = GONE
                }
            })
        }
        val a4 = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 100
            addUpdateListener {
                mBinding.rcvRedSeat.alpha = it.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    mBinding.rcvRedSeat.visibility = VISIBLE
                }
            })
        }

        anim.playSequentially(a1, a2, a3, a4)
        anim.interpolator = LinearInterpolator()
        anim.start()

        this.redAnimSet = anim
    }

    /**
     * A null bo clears the name, passes a null avatar to loadWithPlaceholder and resets the list
     * to three empty slots.
     */
    fun setupRed(bo: PkAnchorDataBo?) {
        mBinding.ivRedAvatar.loadWithPlaceholder(bo?.avatar)
        mBinding.tvRedName.text = bo?.nickName ?: ""
        // Red passes reverse = true, so its top contributor lands in the last slot, while blue
        // keeps rank 1 in the first slot.
        redSeatAdapter.submitRanks(bo?.contributeRankList, true)
    }

    fun setupBlue(bo: PkAnchorDataBo?) {
        mBinding.ivBlueAvatar.loadWithPlaceholder(bo?.avatar)
        mBinding.tvBlueName.text = bo?.nickName ?: ""
        blueSeatAdapter.submitRanks(bo?.contributeRankList, false)
    }

    private fun cancelAnimations() {
        // Checked before cancelling, because a cancelled set no longer reports running. An
        // entrance that already finished leaves the flag false, so no replay happens.
        if (blueAnimSet?.isRunning == true || redAnimSet?.isRunning == true) {
            entranceInterrupted = true
        }
        pendingAnimator?.cancel()
        pendingAnimator = null
        blueAnimSet?.cancel()
        blueAnimSet = null
        redAnimSet?.cancel()
        redAnimSet = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimations()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Replays from the start state using needAnim as it is now. The flag is cleared first, so
        // each interruption leads to only one replay.
        if (entranceInterrupted) {
            entranceInterrupted = false
            playEntrance()
        }
    }

    /**
     * 排行榜adapter
     */
    class RankSeatAdapter(
        emptyIconRes: Int,
        val emptyItem: Int = 1,
    ) :
        BaseMultiItemAdapter<Any>() {

        companion object {
            /**
             * Any PkContributeRankBo is a ranked slot (type 0, RankItemBinder). Everything else,
             * including the emptyItem placeholder, is type 1 (EmptyItemBinder).
             */
            private fun getItemType(position: Int, data: List<Any>): Int {
                return if (data[position] is PkContributeRankBo) 0 else 1
            }
        }

        /** 提交排行榜数据 */
        fun submitRanks(list: List<PkContributeRankBo>? = null, reverse: Boolean = false) {
            // Writes a 1-based rank into every passed object, even those past the third that are
            // never shown. The caller's objects are therefore changed.
            list?.forEachIndexed { index, bo ->
                bo._rank = index + 1
            }
            // Always builds exactly three slots, filling missing positions with emptyItem. For
            // example, [A, B] gives [A, B, 1], and with reverse it gives [1, B, A]. A null or
            // empty list gives three empty slots.
            val datasList =
                mutableListOf(
                    list?.getOrNull(0) ?: emptyItem,
                    list?.getOrNull(1) ?: emptyItem,
                    list?.getOrNull(2) ?: emptyItem
                )
            if (reverse) {
                datasList.reverse()
            }
            submitList(datasList)
        }

        init {
            addItemType(0, RankItemBinder())
                .addItemType(1, EmptyItemBinder(emptyIconRes))
                .onItemViewType { position, list -> getItemType(position, list) }
            // Runs after the item types are registered, so the list shows three empty slots before
            // any data arrives.
            submitRanks()
        }

        /** 空条目的binder */
        class EmptyItemBinder(val iconRes: Int) :
            BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, EmptyViewHolder> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): EmptyViewHolder {
                return EmptyViewHolder(parent)
            }

            /**
             * Only the side's empty icon is set here; data is ignored.
             */
            override fun onBind(holder: EmptyViewHolder, position: Int, data: Any?) {
                holder.binding.ivAvatar.setImageResource(iconRes)
            }
        }

        /** 空条目的holder */
        class EmptyViewHolder(
            parent: ViewGroup,
            val binding: LiveRoomPkSeatItemBinding = LiveRoomPkSeatItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        ) : RecyclerView.ViewHolder(binding.root)

        /** 排行榜条目的binder */
        class RankItemBinder :
            BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, RankViewHolder> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RankViewHolder {
                return RankViewHolder(parent)
            }

            override fun onBind(holder: RankViewHolder, position: Int, data: Any?) {
                // Leaves the holder unbound if the item is not a rank entry.
                val bo = data as? PkContributeRankBo ?: return
                holder.binding.ivAvatar.loadWithPlaceholder(bo.avatar)
                // Ranks 1 and 2 get their own icons, and every other rank gets the third icon. In
                // practice that other rank is 3, since only three slots are built.
                holder.binding.ivRankIcon.setImageResource(
                    when (bo._rank) {
                        1 -> R.mipmap.live_room_pk_seat_rank_1_ic
                        2 -> R.mipmap.live_room_pk_seat_rank_2_ic
                        else -> R.mipmap.live_room_pk_seat_rank_3_ic
                    }
                )
            }
        }

        /** 排行榜条目的holder */
        class RankViewHolder(
            parent: ViewGroup,
            val binding: LiveRoomPkSeatItemBinding = LiveRoomPkSeatItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        ) : RecyclerView.ViewHolder(binding.root)
    }
}

/*
 * A FrameLayout scoreboard for a two-sided battle that shows each host's avatar and name, the
 * scores, a split progress bar, the remaining time, up to three supporter avatars per side and
 * win-streak labels, and that plays an animated result at the end. Callers push data through the
 * public setters. One of the setResult*Anim methods picks the icons and calls showResult, which
 * waits for attachment. playResultAnimation then pops the result panel up over sourceView and
 * posts runResultSequence 1000 ms later to slide it home. The animators and the pending runnable
 * are shared fields; resetResultViews or cancelAnimations stop them between rounds.
 */
package com.raldario.winwin.ui.room.belratra.battle.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.TimeUtils
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomHiChatBattleScoreboardViewBinding
import com.raldario.winwin.helper.SoundEffectPlayer
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleTeamFightAnchorDataBean
import app.ui.dialogs.loadImage as load
import app.ui.dialogs.loadCircleImage as loadCircle

class LiveRoomHiChatBattleScoreboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding = LiveRoomHiChatBattleScoreboardViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the endlessly repeating ring spin, so every stop path (runnable, reset, cancel,
     * detach) must cancel it.
     */
    private var rotationAnimator: Animator? = null
    private var scaleAnimator: Animator? = null
    /**
     * Kept so reset and cancel can remove the delayed step before it fires and starts
     * runResultSequence on a cleared board.
     */
    private var resultRunnable: Runnable? = null

    init {
        // 允许子View超出边界显示
        clipChildren = false
        clipToPadding = false
        
        // 确保点击监听器在视图完全初始化后绑定
        if (isAttachedToWindow) {
            bindClickListeners()
        } else {
            // 如果视图还没有附加到窗口，等待附加
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    bindClickListeners()
                }
                
                override fun onViewDetachedFromWindow(v: View) {
                    // 不需要处理
                }
            })
        }
    }

    /**
     * Cancelling first stops an earlier fade from overriding this one; forcing VISIBLE at alpha 0
     * lets a view that was GONE, such as ivRightBattleResult after a reset, fade in.
     */
    private fun fadeIn(view: View, duration: Long) {
        view.animate().cancel()
        view.visibility = View.VISIBLE
        view.alpha = 0f
        view.animate()
            .alpha(1f)
            .setDuration(duration)
            .start()
    }

    /**
     * The view stays VISIBLE at alpha 0 afterwards, so isVisible still reports true;
     * resetResultViews restores alpha 1 and INVISIBLE.
     */
    private fun fadeOut(view: View, duration: Long) {
        view.animate().cancel()
        view.visibility = View.VISIBLE
        view.alpha = 1f
        view.animate()
            .alpha(0f)
            .setDuration(duration)
            .start()
    }

    /**
     * Called with the userId that setHostInfo stored in the clicked avatar's tag.
     */
    var onUserInfoCardListener: ((userId: String) -> Unit)? = null
    var onRewardInfoListener: (() -> Unit)? = null

    private fun bindClickListeners() {
        binding.ivLeftAvatar.setOnClick { onLeftAvatarClicked() }
        binding.ivRightAvatar.setOnClick { onRightAvatarClicked() }
        binding.llTime.setOnClick { onTimeClicked() }
    }

    /**
     * The userId is kept in each avatar's tag, and the click handlers read it back from there; a
     * later call replaces both sides.
     */
    fun setHostInfo(leftUserInfo: HiChatBattleTeamFightAnchorDataBean, rightUserInfo: HiChatBattleTeamFightAnchorDataBean) {

        binding.ivLeftAvatar.tag = leftUserInfo.userId
        binding.ivLeftAvatar.load(leftUserInfo.avatar)
        binding.tvLeftNikeName.text = leftUserInfo.nickName

        binding.ivRightAvatar.tag = rightUserInfo.userId
        binding.ivRightAvatar.load(rightUserInfo.avatar)
        binding.tvRightNikeName.text = rightUserInfo.nickName
    }

    /**
     * getOrNull means a list shorter than three never throws, and the three slots receive null
     * with the seat placeholder. Entries past the third are ignored.
     */
    fun setTopUser(leftUsersAvatar: List<String>, rightUsersAvatar: List<String>) {
        binding.ivLeftAvatar1.loadCircle(leftUsersAvatar.getOrNull(0), placeholderResId = R.mipmap.live_room_hi_chat_battle_scoreboard_left_seat_ic)
        binding.ivLeftAvatar2.loadCircle(leftUsersAvatar.getOrNull(1), placeholderResId = R.mipmap.live_room_hi_chat_battle_scoreboard_left_seat_ic)
        binding.ivLeftAvatar3.loadCircle(leftUsersAvatar.getOrNull(2), placeholderResId = R.mipmap.live_room_hi_chat_battle_scoreboard_left_seat_ic)

        binding.ivRightAvatar1.loadCircle(rightUsersAvatar.getOrNull(0), placeholderResId = R.mipmap.live_room_hi_chat_battle_scoreboard_right_seat_ic)
        binding.ivRightAvatar2.loadCircle(rightUsersAvatar.getOrNull(1), placeholderResId = R.mipmap.live_room_hi_chat_battle_scoreboard_right_seat_ic)
        binding.ivRightAvatar3.loadCircle(rightUsersAvatar.getOrNull(2), placeholderResId = R.mipmap.live_room_hi_chat_battle_scoreboard_right_seat_ic)
    }

    /**
     * The same raw values feed both the labels and the progress bar, which splits the bar between
     * the two contributions.
     */
    fun setScore(leftScore: Long, rightScore: Long) {
        binding.tvLeftScore.text = leftScore.toString()
        binding.tvRightScore.text = rightScore.toString()
        binding.progress.setContributions(leftScore, rightScore)
    }

    fun setRemainingTime(remainingTime: Long) {
        binding.tvRemainingTime.text = TimeUtils.formatClock(remainingTime)
    }

    /**
     * Win on the left means the left panel gets the win icon and the right gets the fail icon;
     * only this path passes true, which also spins the ring.
     */
    fun setResultWinAnim(sourceView: View) {
        // 让结果图标飞到 sourceView 的位置，然后开始播放旋转动画，1秒钟后恢复初始位置
        binding.ivLeftBattleResult.setImageResource(R.mipmap.live_room_hi_chat_battle_result_win_ic)
        binding.ivRightBattleResult.setImageResource(R.mipmap.live_room_hi_chat_battle_result_fail_ic)

        showResult(true, sourceView)

        SoundEffectPlayer.playSound(R.raw.room_hi_chat_win_sound)
    }

    /**
     * The mirror of a win: left shows fail, right shows win, and no ring is spun.
     */
    fun setResultFailAnim(sourceView: View) {
        binding.ivLeftBattleResult.setImageResource(R.mipmap.live_room_hi_chat_battle_result_fail_ic)
        binding.ivRightBattleResult.setImageResource(R.mipmap.live_room_hi_chat_battle_result_win_ic)

        showResult(false, sourceView)

        SoundEffectPlayer.playSound(R.raw.room_hi_chat_fail_sound)
    }

    /**
     * Both sides show the draw icon, and false keeps the ring hidden.
     */
    fun setResultDrawAnim(sourceView: View) {

        binding.ivLeftBattleResult.setImageResource(R.mipmap.live_room_hi_chat_battle_result_draw_ic)
        binding.ivRightBattleResult.setImageResource(R.mipmap.live_room_hi_chat_battle_result_draw_ic)

        showResult(false, sourceView)

        SoundEffectPlayer.playSound(R.raw.room_hi_chat_draw_sound)
    }

    /**
     * A label is shown only for a streak of 2 or more; otherwise it goes INVISIBLE and keeps its
     * layout space. The text is updated either way, so 1 gives a hidden "1 WIN" and 3 a visible "3
     * WIN".
     */
    fun setContinuousVictory(leftWins: Int, rightWins: Int) {
        if (leftWins >= 2) {
            binding.tvLeftWin.isVisible = true
        } else {
            binding.tvLeftWin.isInvisible = true
        }
        binding.tvLeftWin.text = "$leftWins WIN"

        if (rightWins >= 2) {
            binding.tvRightWin.isVisible = true
        } else {
            binding.tvRightWin.isInvisible = true
        }
        binding.tvRightWin.text = "$rightWins WIN"

    }

    /**
     * The tag is forwarded only when it is a String; any other tag, or none, makes the click do
     * nothing.
     */
    private fun onLeftAvatarClicked() {
        binding.ivLeftAvatar.tag?.let {
            if (it is String) {
                onUserInfoCardListener?.invoke(it)
            }
        }
    }

    private fun onRightAvatarClicked() {
        binding.ivRightAvatar.tag?.let {
            if (it is String) {
                onUserInfoCardListener?.invoke(it)
            }
        }
    }

    private fun onTimeClicked() {
        onRewardInfoListener?.invoke()
    }

    /**
     * getLocationOnScreen only gives real positions for an attached view, so a result requested
     * while detached is deferred until attach. The one-shot listener then plays it once.
     */
    private fun showResult(left: Boolean, sourceView: View) {
        val resultView = binding.flLeftBattleResult
        if (resultView.isAttachedToWindow) {
            playResultAnimation(left, sourceView, ::runResultSequence)
        } else {
            resultView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    resultView.removeOnAttachStateChangeListener(this)
                    playResultAnimation(left, sourceView, ::runResultSequence)
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }

    /**
     * Runs 1000 ms after the pop: it slides the panel back to its layout position at scale 1,
     * fades out only the streak labels that were showing (left in 400 ms, right in 800 ms) and
     * fades in the right-side result icon.
     */
    private fun runResultSequence() {
        slideIn(binding.flLeftBattleResult, 800)

        if (binding.tvLeftWin.isVisible) {
            fadeOut(binding.tvLeftWin, 400)
        }
        if (binding.tvRightWin.isVisible) {
            fadeOut(binding.tvRightWin, 800)
        }
        fadeIn(binding.ivRightBattleResult, 800)
    }

    /**
     * Earlier animators and the panel's property animation are cancelled first, so a second result
     * does not fight a running one.
     */
    private fun playResultAnimation(left: Boolean, sourceView: View, onFinished: () -> Unit) {
        val resultView = binding.flLeftBattleResult
        val rotationView = binding.vLeftResultRotation

        rotationAnimator?.cancel()
        scaleAnimator?.cancel()
        resultView.animate().cancel()

        // The translation is the difference between the two screen-space centers, so the panel's
        // center lands on sourceView's center. For example, a 60x60 panel at (100,200) has center
        // (130,230); a 100x40 source at (300,500) has center (350,520); the translation is
        // (220,290).
        val startLocation = IntArray(2)
        resultView.getLocationOnScreen(startLocation)
        val startCenterX = startLocation[0] + resultView.width / 2f
        val startCenterY = startLocation[1] + resultView.height / 2f

        val targetLocation = IntArray(2)
        sourceView.getLocationOnScreen(targetLocation)
        val targetCenterX = targetLocation[0] + sourceView.width / 2f
        val targetCenterY = targetLocation[1] + sourceView.height / 2f

        resultView.visibility = View.VISIBLE
        resultView.translationX = targetCenterX - startCenterX
        resultView.translationY = targetCenterY - startCenterY
        // Starting from scale 0 keeps the panel unseen until scaleAnimator grows it.
        resultView.scaleX = 0f
        resultView.scaleY = 0f

        if (left) {
            rotationView.visibility = View.VISIBLE
            // One turn takes 3000 ms and the runnable stops it at 1000 ms, so the ring turns about
            // 120 degrees before it is hidden.
            rotationAnimator = ObjectAnimator.ofFloat(rotationView, View.ROTATION, 0f, 360f).apply {
                duration = 3000
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                start()
            }
        } else {
            rotationView.visibility = View.INVISIBLE
        }

        // The four keyframes are spaced evenly over 800 ms: 0, then peak, then dip to settle, then
        // back to peak. The panel ends the pop at SCALE_PEAK, and only slideIn brings it back to
        // 1.
        scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
            resultView,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, SCALE_PEAK, SCALE_SETTLE, SCALE_PEAK),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, SCALE_PEAK, SCALE_SETTLE, SCALE_PEAK)
        ).apply {
            duration = 800
            interpolator = DecelerateInterpolator()
            start()
        }

        // The runnable clears its own field first, so a later reset does not try to remove a
        // callback that has already run; it then stops and hides the ring before handing over to
        // onFinished.
        val runnable = Runnable {
            resultRunnable = null
            rotationAnimator?.cancel()
            rotationView.visibility = View.GONE
            onFinished()
        }
        resultRunnable = runnable
        // Posted 1000 ms ahead, which is 200 ms after the 800 ms scale pop ends.
        resultView.postDelayed(runnable, 1000)
    }

    /**
     * Animates from whatever translation and scale the view currently has back to 0 and 1; the 0.9
     * tension overshoots slightly past the resting size, and withLayer uses a hardware layer for
     * the duration.
     */
    private fun slideIn(view: View, duration: Long) {
        view.animate().cancel()
        view.visibility = View.VISIBLE
        view.animate()
            .translationX(0f)
            .translationY(0f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(duration)
            .setInterpolator(OvershootInterpolator(0.9f))
            .withLayer()
            .start()
    }

    /**
     * Restores the pre-result state and zeroes the scores, bar and clock. The pending runnable is
     * removed first so runResultSequence cannot fire afterwards. Streak labels end INVISIBLE
     * whatever the streak, so setContinuousVictory must be called again to show them.
     */
    fun resetResultViews() {
        rotationAnimator?.cancel()
        rotationAnimator = null
        scaleAnimator?.cancel()
        scaleAnimator = null

        resultRunnable?.let { binding.flLeftBattleResult.removeCallbacks(it) }
        resultRunnable = null
        binding.flLeftBattleResult.animate().cancel()
        binding.flLeftBattleResult.apply {
            visibility = View.INVISIBLE
            translationX = 0f
            translationY = 0f
            scaleX = 1f
            scaleY = 1f
        }
        binding.vLeftResultRotation.apply {
            visibility = View.INVISIBLE
            rotation = 0f
        }
        binding.ivRightBattleResult.apply {
            visibility = View.GONE
            alpha = 1f
        }
        binding.tvLeftWin.animate().cancel()
        binding.tvLeftWin.alpha = 1f
        binding.tvLeftWin.visibility = View.INVISIBLE
        binding.tvRightWin.animate().cancel()
        binding.tvRightWin.alpha = 1f
        binding.tvRightWin.visibility = View.INVISIBLE
        binding.tvLeftScore.text = "0"
        binding.tvRightScore.text = "0"
        binding.progress.setContributions(0L, 0L)
        binding.tvRemainingTime.text = TimeUtils.formatClock(0)
    }

    /**
     * Only the two Animator objects are stopped here; the pending runnable and the view property
     * animations are cleared by cancelAnimations or resetResultViews.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rotationAnimator?.cancel()
        rotationAnimator = null
        scaleAnimator?.cancel()
        scaleAnimator = null
    }

    /**
     * Stops every running or pending animation but, unlike resetResultViews, leaves each view at
     * its current position, scale, alpha and visibility.
     */
    fun cancelAnimations() {
        rotationAnimator?.cancel()
        rotationAnimator = null
        scaleAnimator?.cancel()
        scaleAnimator = null
        resultRunnable?.let { binding.flLeftBattleResult.removeCallbacks(it) }
        resultRunnable = null
        binding.flLeftBattleResult.animate().cancel()
        binding.tvLeftWin.animate().cancel()
        binding.tvRightWin.animate().cancel()
    }

    /**
     * Scale keyframes used by the result pop in playResultAnimation.
     */
    companion object {
        const val SEAT_SIZE_DP = 71f
        const val PANEL_SIZE_DP = 246f
        // PANEL_SIZE_DP / SEAT_SIZE_DP
        const val SCALE_PEAK = 3.4647887f
        // about 80% of SCALE_PEAK
        const val SCALE_SETTLE = 2.771831f
    }

}

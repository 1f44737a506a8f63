/*
 * Queues gift effects and plays them one at a time over the rest of this layout. Items arrive
 * through enqueue, and playNext takes the head of the pending deque only while nothing is playing.
 * Each item goes by its type to an alpha-channel MP4 player, to an anim view from mVapHelper, or
 * to a DrawGiftPlayView that is added when first needed. Every route, whether it plays or not,
 * ends in onAnimFinish, which clears the playing flag on the main thread and pulls the next item.
 * The alpha player is created on attach and released on detach, and detaching also drops the
 * queue.
 */
package com.raldario.winwin.ui.room.widgit.gift.view

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.alpha.config.AlphaPlayerConfig
import app.alpha.config.AlphaResource
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.ScaleType
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.launchInScope
import com.raldario.base.ext.loadBitmapSync
import com.raldario.winwin.helper.DownHelper
import com.raldario.winwin.model.live.SpecialAnimBean
import com.raldario.winwin.ui.room.gift.draw.models.DrawGiftData
import com.raldario.winwin.ui.room.gift.draw.view.DrawGiftPlayView
import com.raldario.winwin.ui.room.widgit.gift.AnimViewHolder
import com.raldario.winwin.ui.room.widgit.gift.playAsset
import com.raldario.winwin.ui.room.widgit.gift.playAssetCallback
import vibration.RequestThrottle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import java.util.Deque
import java.util.LinkedList
import com.ss.ugc.android.alpha_player.controller.AlphaPlayer
import com.ss.ugc.android.alpha_player.controller.AlphaPlayerImpl
import com.ss.ugc.android.alpha_player.player.MediaPlayerSource
import com.ss.ugc.android.alpha_player.AlphaPlayerListener

class SpecialAnimLayout @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    FrameLayout(context, attr) {

    /** 当前是否有特效在播放 */
    private var playing: Boolean = false

    /**
     * Stays null when no lifecycle owner is found in the view tree; MP4 effects then finish at
     * once without playing.
     */
    private var player: AlphaPlayer? = null

    private var drawGiftView: DrawGiftPlayView? = null

    /** 首次使用时创建并添加到布局中 */
    private val drawGiftPlayView: DrawGiftPlayView
        get() = drawGiftView ?: DrawGiftPlayView(context).apply {
            // The -1, -1 params are MATCH_PARENT, so the drawing covers the whole layout.
            this@SpecialAnimLayout.addView(this, LayoutParams(-1, -1))
            // Ties the draw view's completion to the same queue advance that every other effect
            // uses.
            onPlayFinished = { onAnimFinish() }
        }.also { this.drawGiftView = it }

    /** 音量 0.2 则音量0.2 不播放声音则为0 */
    private val volume = 0.2f

    private val mVapHelper by lazy { AnimViewHolder(this) }

    /** 待播放的特效队列 */
    private val pending: Deque<Any> = LinkedList()

    /**
     * Any type is accepted here; unsupported ones are finished and skipped by playNext. While an
     * effect is busy, the playNext call does nothing and the item waits in the queue.
     */
    fun enqueue(item: Any) {
        pending.add(item)
        playNext()
    }

    private fun createPlayer(): AlphaPlayerImpl? {
        // The player config needs a lifecycle owner, so without one no player is built.
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return null
        val config = AlphaPlayerConfig(context, lifecycleOwner).also {
            it.typeType = AlphaVideoViewType.GL_TEXTURE_VIEW
        }
        return AlphaPlayerImpl.create(config, MediaPlayerSource()).apply {
            setListener(object : AlphaPlayerListener {
                override fun onVideoStart() {
                }

                // On a normal run, this callback is what finishes an MP4 effect.
                override fun onVideoEnd() {
                    onAnimFinish()
                }

                override fun onVideoSizeChanged(width: Int, height: Int, scaleType: ScaleType) {
                }
            })
        }
    }

    /**
     * True only when the context is an Activity that is not destroyed; any other kind of context
     * counts as invalid.
     */
    private val isActivityValid: Boolean
        get() = (context as? Activity)?.isDestroyed == false

    private fun playNext() {
        if (playing) return

        // Once the Activity is gone, the whole backlog is dropped instead of being kept for later.
        if (!isActivityValid) {
            pending.clear()
            return
        }

        val item = pending.poll() ?: return
        // Marked busy before dispatch, so every path, including skipped items, ends in one finish.
        playing = true
        when (item) {
            is SpecialAnimBean -> playBean(item)
            is DrawGiftData -> showDrawGift(item)
            else -> onAnimFinish()
        }
    }

    private fun showDrawGift(data: DrawGiftData) {
        if (!isActivityValid) {
            onAnimFinish()
            return
        }
        playing = true

        launchInScope {
            // A single stroke with no image URL cancels the whole drawing.
            if (data.strokes.any { it.giftConfig.img.isNullOrEmpty() }) {
                withContext(Dispatchers.Main) { onAnimFinish() }
                return@launchInScope
            }

            // Bitmaps load in parallel on IO at 35 dp square. A failed load becomes null instead
            // of throwing, and awaitAll waits for every stroke.
            val loadedStrokes = data.strokes.map { stroke ->
                async(Dispatchers.IO) {
                    val bmp = runCatching {
                        context.loadBitmapSync(
                            stroke.giftConfig.img,
                            dpToPxInt(35),
                            dpToPxInt(35)
                        )
                    }.getOrNull()
                    stroke to bmp
                }
            }.awaitAll()

            // One missing bitmap skips the entire drawing. For example, with 3 strokes and 1
            // failed load, the item finishes without playing.
            if (loadedStrokes.any { it.second == null }) {
                withContext(Dispatchers.Main) { onAnimFinish() }
                return@launchInScope
            }

            // Each stroke's giftConfig is swapped for a copy that carries its bitmap, so the
            // strokes inside data hold images before play.
            loadedStrokes.forEach { (stroke, bmp) ->
                stroke.giftConfig = stroke.giftConfig.copy(bitmap = bmp)
            }

            withContext(Dispatchers.Main) {
                // Checked again on Main because the Activity or window may have gone away while
                // the loads ran.
                if (isActivityValid && isAttachedToWindow) {
                    drawGiftPlayView.play(data)
                } else {
                    onAnimFinish()
                }
            }
        }
    }

    private fun showVapAnim(
        url: String,
        soundSwitch: Boolean = true,
        bitmapFusion: Map<String, Bitmap>? = null,
        strFusion: Map<String, String>? = null
    ) {
        if (!isActivityValid) {
            onAnimFinish()
            return
        }

        // setLoop(1) plays the effect once, and setMute takes the opposite of soundSwitch. Success
        // and failure both move the queue on.
        mVapHelper.obtainAnimView().apply {
            setLoop(1)
            setScaleType(com.tencent.qgame.animplayer.util.ScaleType.CENTER_CROP)
            setMute(!soundSwitch)
        }.playAssetCallback(
            url,
            bitmapFusion,
            strFusion,
            onSuccess = { onAnimFinish() },
            onFail = { onAnimFinish() },
            isDown = true
        )
    }

    private fun showMp4AnimByte(url: String, soundSwitch: Boolean = true) {
        if (!isActivityValid) {
            onAnimFinish()
            return
        }

        launchInScope {
            // Every file the download flow emits is bound to this layout and set as the player's
            // resource, with the same file used for portrait and landscape. Any error in the
            // download or setup is caught and finishes the item.
            DownHelper.downSpecialEffects(url)
                .onEach { f ->
                    val p = player ?: run {
                        onAnimFinish()
                        return@onEach
                    }

                    p.bindView(this@SpecialAnimLayout)
                    AlphaResource().withBaseDir(f.parent ?: "")
                        .withPortrait(f.name, 8)
                        .withLandscape(f.name, 2)
                        .withLoopEnabled(false)
                        .also(p::setResource)

                    // With sound on, both channels get 0.2, and with it off they get 0. The volume
                    // is set only when the render source is a MediaPlayerSource.
                    val v = if (soundSwitch) volume else 0F
                    (p as? AlphaPlayerImpl)?.renderSource()?.let { player ->
                        (player as? MediaPlayerSource)?.mediaPlayer()?.setVolume(v, v)
                    }
                }.catch { onAnimFinish() }.collect { }
        }

    }

    private fun showLocalAnim(
        url: String,
        soundSwitch: Boolean = true,
        bitmapFusion: Map<String, Bitmap>? = null,
        strFusion: Map<String, String>? = null,
        vibrationPattern: List<Long>? = null
    ) {
        if (!isActivityValid) {
            onAnimFinish()
            return
        }

        mVapHelper.obtainAnimView().apply {
            setLoop(1)
            setScaleType(com.tencent.qgame.animplayer.util.ScaleType.CENTER_CROP)
            setMute(!soundSwitch)
        }.playAssetCallback(
            file = url,
            bitmapFusion = bitmapFusion,
            strFusion = strFusion,
            onStart = {
                if (!vibrationPattern.isNullOrEmpty()) {
                    // Vibration errors are swallowed so they cannot stop the animation from
                    // starting.
                    kotlin.runCatching {
                        RequestThrottle.submit(vibrationPattern.toLongArray())
                    }
                }
            },
            onSuccess = { onAnimFinish() },
            onFail = { onAnimFinish() },
        )
    }

    private fun onAnimFinish() {
        // Posting moves the reset onto the main thread after the current callback returns. Calls
        // from IO coroutines or player callbacks therefore change views and the queue only there.
        // Once detached, the block does nothing.
        post {
            if (!isAttachedToWindow) return@post
            player?.unbindView(this)
            mVapHelper.hide()
            playing = false
            playNext()
        }
    }

    private fun playBean(bean: SpecialAnimBean) {
        val url = bean.url
        if (url.isNullOrEmpty()) {
            onAnimFinish()
            return
        }

        // Already set by playNext; an empty URL goes straight to finish.
        playing = true

        // Type 1 plays an MP4 through the alpha player. Type 2 uses the anim view, and bean.local
        // picks between a local asset and a downloaded file. Any other type finishes at once.
        when (bean.type) {
            1 -> {
                showMp4AnimByte(url, bean.soundSwitch)
            }

            2 -> {
                if (bean.local) {
                    showLocalAnim(
                        url,
                        bean.soundSwitch,
                        bean.bitmapFusion,
                        bean.strFusion,
                        bean.vibrationPattern
                    )
                } else {
                    showVapAnim(url, bean.soundSwitch, bean.bitmapFusion, bean.strFusion)
                }
            }

            else -> {
                onAnimFinish()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new player is made on each attach to match the release in onDetachedFromWindow.
        player = createPlayer()
    }

    override fun onDetachedFromWindow() {
        // Resetting playing and the queue here lets a later attach start idle and empty. Finishes
        // posted before the detach are dropped by the isAttachedToWindow check.
        playing = false
        pending.clear()
        player?.unbindView(this)
        player?.release()
        player = null
        mVapHelper.detach(this)
        drawGiftView?.reset()
        super.onDetachedFromWindow()
    }

}

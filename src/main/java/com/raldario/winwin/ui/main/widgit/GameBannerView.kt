/*
 * Shows a vertical banner of game wins, one GameWinBean per page, that the user cannot swipe.
 * setData hands the list to the banner. The inner adapter draws each row with a gradient chosen by
 * the winner's VIP level, the game icon, the nickname and a "Win <coin> amount" line. Whenever a
 * page is selected, and once right after data is set, the container llGameBannerWin swaps its
 * background image to match that page's VIP level. Tapping a row opens that game through
 * GameServiceProvider.
 */
package com.raldario.winwin.ui.main.widgit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.noober.background.drawable.DrawableCreator
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadCrossfade
import com.raldario.winwin.R
import com.raldario.winwin.databinding.GameBannerItemBinding
import com.raldario.winwin.databinding.GameBannerViewBinding
import com.raldario.winwin.helper.UserVipLevelHelper
import com.raldario.winwin.model.game.GameWinBean
import com.raldario.winwin.service.GameServiceProvider
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnPageChangeListener
import image.span.appendViewSnapshotAligned

class GameBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated straight into this layout (attachToParent = true), so the banner and
     * llGameBannerWin exist before init runs setupBanner.
     */
    val viewBinding: GameBannerViewBinding =
        GameBannerViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The lifecycle owner already handed to the banner, so that attaching again under the same
     * owner does not register a second observer.
     */
    private var lifecycleOwner: LifecycleOwner? = null


    init {
        // Must run after viewBinding is set up; it runs in init because the property initializer
        // above comes first.
        setupBanner()
        addPageChangeListener()
    }

    private fun setupBanner() {
        // During construction the view has no parent yet, so the owner looked up here may be null.
        // onAttachedToWindow registers the real one later. The banner starts with an empty adapter
        // and is filled by setData.
        viewBinding.banner.addBannerLifecycleObserver(this.findViewTreeLifecycleOwner())
            .setUserInputEnabled(false)
            .setOrientation(RecyclerView.VERTICAL)
            .setAdapter(GameBannerAdapter(emptyList()), true).setOnBannerListener { data, position ->
                onBannerClick(data, position)
            }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val owner = findViewTreeLifecycleOwner()
        // Identity check (!==): only a new owner object causes another registration.
        if (owner != null && owner !== lifecycleOwner) {
            lifecycleOwner = owner
            viewBinding.banner.addBannerLifecycleObserver(owner)
        }
    }

    fun addPageChangeListener() {
        viewBinding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // The lookup uses the item at the selected position.
                updateBackground(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Banner click handler. The data object is cast to GameWinBean without a check, since the
     * adapter only holds that type.
     */
    private fun onBannerClick(data: Any?, position: Int) {
        // 处理点击事件
        val winBean = data as GameWinBean
        GameServiceProvider.openGame(winBean.gameId)

    }

    /**
     * Maps the VIP level of the item at position to one of five background images for the area
     * behind the banner. The same level enum drives the per-row gradient in onBindView.
     */
    private fun updateBackground(position: Int) {
        val data = viewBinding.banner.adapter?.getRealData(position)
        // Skips the update when the banner has no matching item, for example a null result.
        if (data !is GameWinBean) return
        when (UserVipLevelHelper.UserVipLevelType.fromVipLevel(data.vipLevel)) {
            UserVipLevelHelper.UserVipLevelType.NONE -> {
                viewBinding.llGameBannerWin.setBackgroundResource(R.mipmap.game_banner_win_bg)
            }
            UserVipLevelHelper.UserVipLevelType.SILVER -> {
                viewBinding.llGameBannerWin.setBackgroundResource(R.mipmap.game_banner_win_bg_1)
            }
            UserVipLevelHelper.UserVipLevelType.GOLD -> {
                viewBinding.llGameBannerWin.setBackgroundResource(R.mipmap.game_banner_win_bg_2)
            }
            UserVipLevelHelper.UserVipLevelType.ROYAL -> {
                viewBinding.llGameBannerWin.setBackgroundResource(R.mipmap.game_banner_win_bg_3)
            }
            UserVipLevelHelper.UserVipLevelType.LEGEND -> {
                viewBinding.llGameBannerWin.setBackgroundResource(R.mipmap.game_banner_win_bg_4)
            }
        }
    }

    fun setData(gameWin: List<GameWinBean>) {
        // An empty list is ignored, so the banner keeps showing the previous wins instead of going
        // blank.
        if (gameWin.isEmpty()) return
        viewBinding.banner.setDatas(gameWin)
        // Paints the background for the first item at once, without waiting for a page-selected
        // event.
        updateBackground(0)
    }

    /**
     * An inner class, so it can use the outer view's context to build the coin ImageView.
     */
    inner class GameBannerAdapter(data: List<GameWinBean>) :
        BannerAdapter<GameWinBean, GameBannerAdapter.GameBannerViewHolder>(data) {

        inner class GameBannerViewHolder(val binding: GameBannerItemBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateHolder(
            parent: ViewGroup?,
            viewType: Int
        ): GameBannerViewHolder {
            val binding =
                GameBannerItemBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
            return GameBannerViewHolder(binding)
        }

        override fun onBindView(
            holder: GameBannerViewHolder?,
            data: GameWinBean?,
            position: Int,
            size: Int
        ) {
            // A null holder leaves nothing to bind, so the method returns early.
            val binding = holder?.binding ?: return
            when (UserVipLevelHelper.UserVipLevelType.fromVipLevel(data?.vipLevel)) {
                UserVipLevelHelper.UserVipLevelType.NONE -> {
                    // The background is cleared explicitly because holders are reused: a row for a
                    // level-NONE winner would otherwise keep the gradient of the row bound before
                    // it.
                    binding.root.background = null

                }
                UserVipLevelHelper.UserVipLevelType.SILVER -> {
                    binding.root.background =
                        DrawableCreator.Builder().setGradientColor(Color.parseColor("#003885"), Color.parseColor("#80000000")).build()
                }
                UserVipLevelHelper.UserVipLevelType.GOLD -> {
                    binding.root.background =
                        DrawableCreator.Builder().setGradientColor(Color.parseColor("#5F0096"), Color.parseColor("#80000000")).build()
                }
                UserVipLevelHelper.UserVipLevelType.ROYAL -> {
                    binding.root.background =
                        DrawableCreator.Builder().setGradientColor(Color.parseColor("#730700"), Color.parseColor("#80000000")).build()
                }
                UserVipLevelHelper.UserVipLevelType.LEGEND -> {
                    binding.root.background =
                        DrawableCreator.Builder().setGradientColor(Color.parseColor("#630300"), Color.parseColor("#0E173A")).build()
                }
            }
            // A null data gives a null icon URL, nickname and VIP level, all passed on as they
            // are.
            binding.ivGameCover.loadCrossfade(data?.gameIcon)
            binding.tvNikeName.text = data?.nickname
            binding.ivVipLevel.setImageResource(UserVipLevelHelper.getVipIcon(data?.vipLevel))
            // SpanUtils styles the piece appended last. The white colour applies to "Win", and the
            // colour at the end applies to the amount text. The coin is a snapshot of a 12dp ×
            // 12dp ImageView aligned against tvWin.
            SpanUtils.with(binding.tvWin)
                .append("Win").setForegroundColor(Color.parseColor("#FFFFFF")).append(" ")
                .appendViewSnapshotAligned(ImageView(context).apply {
                    setImageResource(R.mipmap.coin_ic)
                }, ViewGroup.LayoutParams(
                    12.dpToPxInt(),
                    12.dpToPxInt()
                ), binding.tvWin).append(" ").append(data?.amount.toString())
                .setForegroundColor(Color.parseColor("#FFD152")).create()
        }


    }
}

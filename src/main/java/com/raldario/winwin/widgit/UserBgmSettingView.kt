/*
 * A background-music settings panel: a switch turns music on or off, and a seek bar sets the
 * volume, each writing its change to UserBgmServiceProvider. Each time the view is attached,
 * initView wires both controls and collects bgmConfigFlow, so every emitted config refreshes the
 * seek bar and, one post later, the switch and the seek bar's visibility. A null config hides the
 * whole panel. On detach, the view notifies the provider.
 */
package com.raldario.winwin.widgit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import com.raldario.base.ext.launchSafe
import com.raldario.base.ext.launchUntilDetached
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.databinding.UserBgmSettingViewBinding
import com.raldario.winwin.model.profile.UserBgmConfigVO
import com.raldario.winwin.service.UserBgmServiceProvider

class UserBgmSettingView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
) : FrameLayout(context, attr)
{
    private val binding = UserBgmSettingViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        visibility = View.VISIBLE
    }

    private fun setBgmVolume(vol: Int?) {
        // Clamps to 0..100 and maps null to 0, so 130 becomes 100 and -5 becomes 0.
        binding.sb.progress = vol
            ?.coerceAtLeast(0)
            ?.coerceAtMost(100) ?: 0
    }
    
    private fun setupData(data: UserBgmConfigVO?) {
        if (data == null) {
            visibility = View.GONE
            return
        }

        setBgmVolume(data.bgmVolume)
        // The switch state is applied through the switch's message queue, after the volume has
        // already been set directly.
        binding.openSwitch.post { applyBgmEnabled(data) }
    }

    private fun applyBgmEnabled(data: UserBgmConfigVO) {
        // Only the value 1 counts as enabled; 0 or any other number hides the seek bar and leaves
        // the switch unchecked.
        binding.rvSb.visibility = if (data.bgmEnabled == 1) View.VISIBLE else View.GONE
        binding.openSwitch.setChecked(data.bgmEnabled == 1, false)
    }

    class SeekBarListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
            seekBar: SeekBar?,
            progress: Int,
            fromUser: Boolean
        )
        {
            // Progress set in code, such as by setBgmVolume, has fromUser false, so config updates
            // are not sent back to the service.
            if (fromUser) {
                UserBgmServiceProvider.updateBgmVolume(progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }

    }

    fun initView() {
        binding.openSwitch.setOnClick {
            // The state returned by toggle drives both the seek bar's visibility and the value
            // sent to the service.
            val on = binding.openSwitch.toggle()
            binding.rvSb.visibility = if (!on) View.GONE else View.VISIBLE
            UserBgmServiceProvider.updateBgmEnabled(on)
        }

        binding.sb.setOnSeekBarChangeListener(SeekBarListener())

        launchUntilDetached {
            launchSafe {
                UserBgmServiceProvider.bgmConfigFlow().collect { cfg ->
                    setupData(cfg)
                }
            }

            launchSafe {
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        UserBgmServiceProvider.onSettingViewDetached()
    }
}

package com.raldario.winwin.ui.room.create.video

import android.os.Bundle
import com.raldario.base.BaseActivity
import com.raldario.winwin.databinding.LiveRoomVideoCreateActivityBinding
import com.raldario.winwin.model.room.LiveRoomCreatePreviewInfoBean

/**
 * 创建视频房: hosts LiveRoomVideoCreateFragment (camera preview, seats, announcement, revenue
 * share) with the preview data VideoRoomCreatePermissionCallback fetched.
 */
class LiveRoomVideoCreateActivity : BaseActivity<LiveRoomVideoCreateActivityBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // A recreated activity keeps the fragment the manager restored.
        if (savedInstanceState != null) return
        val preview = intent?.getParcelableExtra<LiveRoomCreatePreviewInfoBean>("liveRoomCreatePreviewInfoBean")
        supportFragmentManager.beginTransaction()
            .replace(binding.roomVideoCreate.id, LiveRoomVideoCreateFragment.newInstance(preview))
            .commitNow()
    }
}

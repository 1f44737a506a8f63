/*
 * Handles the permission result for creating a video room: when access is granted it fetches the
 * create preview in a coroutine and opens the creation screen with it, and when access is denied
 * it shows a toast.
 */
package com.raldario.winwin.service

import android.content.Intent
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.raldario.base.ext.ToastExt
import com.raldario.base.helper.CoroutineLauncher
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.net.sendRequest
import com.raldario.winwin.ui.room.create.video.LiveRoomVideoCreateActivity

class VideoRoomCreatePermissionCallback : PermissionUtils.SimpleCallback {

    override fun onGranted() {
        CoroutineLauncher.launch {
            val repo = RepositoryProvider.instance.getLiveRoomRepository().fetchCreatePreview()
            // autoSend = true sends the request at once, and each preview the request gives back
            // starts the creation activity.
            repo.sendRequest(autoSend = true) {
                onEach {
                    val intent = Intent(Utils.getApp(), LiveRoomVideoCreateActivity::class.java)
                    intent.putExtra("liveRoomCreatePreviewInfoBean", it)
                    ActivityUtils.startActivity(intent)
                }
            }
        }
    }

    override fun onDenied() {
        // The toast uses the photo-and-audio permission message.
        ToastExt.showToast(ResourcesHelper.getString2(R.string.str_common_permission_photo_and_audio))
    }
}

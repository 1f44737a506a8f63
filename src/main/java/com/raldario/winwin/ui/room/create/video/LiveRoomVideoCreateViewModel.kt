/*
 * Collects the inputs for creating a live room and sends the create request. Callers set the room
 * type, upload a cover and set the announcement, then call createRoom with a title. createRoom
 * reads the cover URL and room type from their state flows, sends them as a map of strings to the
 * live-room repository and emits the returned room info on liveRoomInfoFlow. Separate calls
 * measure the host video view into a location flow and update the share rate.
 */
package com.raldario.winwin.ui.room.create.video

import android.net.Uri
import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.UriUtils
import com.raldario.base.ext.showToast
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.showDialog
import com.raldario.winwin.R
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.AppRepository
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.room.LiveRoomInfo
import com.raldario.winwin.model.room.RevenueShareInfoBean
import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.net.sendRequestInViewModel
import com.raldario.winwin.utils.FileUploadHelper
import app.liveroom.CreateRoomTipDialog
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LiveRoomVideoCreateViewModel(
    private val baseRepo: AppRepository = RepositoryProvider.instance.settingsRepository,
    private val liveRoomRepo: LiveRoomRepository = RepositoryProvider.instance.liveRoomRepository,
) : BaseViewModel() {
    /**
     * Stays null until setRoomType is called, and createRoom does nothing while it is null.
     */
    private val roomTypeState: MutableStateFlow<RoomType?> = MutableStateFlow(null)
    val roomType: StateFlow<RoomType?> = roomTypeState

    fun createRoom(title: String) {
        val coverUrl = coverUrlState.value
        if (coverUrl == null) {
            showToast(ResourcesHelper.getString(R.string.str_room_please_upload_the_room_cover))
            return
        }
        // If no room type is set, this returns without a toast, unlike the missing-cover case; a
        // null subType becomes null here and then "" below.
        val (topic, subType) = roomType.value?.let {
            it.typeName to it.subType?.toString()
        } ?: return

        sendRequestInViewModel(
            liveRoomRepo.createLiveRoom(
                mapOf(
                    "roomType" to roomType.value?.typeName,
                    "roomTopic" to topic,
                    "roomSubType" to subType,
                    "title" to title,
                    "coverUrl" to coverUrl,
                    "announcement" to announcement
                ).mapValues { it.value ?: "" }
            ), true
        ) {
            // liveRoomInfoFlow has no replay, so a result emitted while nothing collects it is
            // lost.
            onEach {
                if (it != null) {
                    liveRoomInfoFlow.emit(it)
                }
            }
            // Error code 5502 opens the create-room tip dialog
            requestWithHandler(5502) {
                showDialog(CreateRoomTipDialog())
            }
        }
    }

    fun setRoomType(type: RoomType?) {
        roomTypeState.value = type
    }

    val coverUrlState: MutableStateFlow<String?> = MutableStateFlow(null)

    /**
     * Sent as the announcement in createRoom; it stays "" unless set first.
     */
    var announcement: String = ""

    var liveRoomInfoFlow: MutableSharedFlow<LiveRoomInfo> = MutableSharedFlow()

    private val hostVideoViewLocationState: MutableStateFlow<HostVideoViewLocation?> = MutableStateFlow(null)

    val hostVideoViewLocationFlow: StateFlow<HostVideoViewLocation?> = hostVideoViewLocationState

    var revenueShareInfo: RevenueShareInfoBean? = null

    /**
     * Window coordinates in pixels, as read by measureHostVideoView.
     */
    @Keep
    data class HostVideoViewLocation(
        val x: Float = 0f,
        val y: Float = 0f,
        val width: Int,
        val height: Int,
    )

    fun setHiChatShareRate(rate: Double, onSuccess: () -> Unit) {
        sendRequestInViewModel(
            liveRoomRepo.updateShareRate(rate),
            true
        ) {
            // onSuccess runs once for each value the request emits.
            onEach { onSuccess() }
        }
    }

    fun measureHostVideoView(view: View) {
        // Posting defers the read until after layout, when width and height are set;
        // getLocationInWindow fills the array with x then y.
        view.post {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            hostVideoViewLocationState.value =
                HostVideoViewLocation(
                    location[0].toFloat(),
                    location[1].toFloat(),
                    view.width,
                    view.height
                )
        }
    }

    fun uploadCover(uri: Uri) {
        FileUploadHelper.uploadFile(
            this,
            baseRepo.getOssSts(),
            UriUtils.uri2File(uri),
            1
        ) {
            // The upload callback passes the cover URL, which is set on viewModelScope so
            // createRoom can read it.
            viewModelScope.launch {
                coverUrlState.value = it
            }
        }
    }

}

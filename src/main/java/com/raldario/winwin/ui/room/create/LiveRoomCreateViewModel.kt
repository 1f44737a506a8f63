/*
 * Backs the screen for creating or editing a live room: it loads the theme list on construction,
 * caches theme games per topic and preloads a cover and announcement preview. The cover URL is the
 * shared state. The preview or an upload sets it, and the create and modify calls both stop early
 * while it is still null.
 */
package com.raldario.winwin.ui.room.create

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.UriUtils
import com.raldario.base.ext.showToast
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.data.AppRepository
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.room.LiveRoomCreateInfo
import com.raldario.winwin.model.room.LiveRoomInfo
import com.raldario.winwin.model.room.LiveRoomThemeBean
import com.raldario.winwin.model.room.LiveRoomThemeGameBean
import com.raldario.winwin.net.sendRequestInViewModel
import com.raldario.winwin.utils.FileUploadHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LiveRoomCreateViewModel(
    private val baseRepo: AppRepository = RepositoryProvider.instance.getSettingsRepository(),
    private val liveRoomRepo: LiveRoomRepository = RepositoryProvider.instance.getLiveRoomRepository()
) : BaseViewModel() {

    /**
     * Null means no cover has been chosen yet.
     */
    val coverUrl = MutableStateFlow<String?>(null)
    val themeList: MutableStateFlow<UiState<List<LiveRoomThemeBean>>> = createUiMutableStateFlow<List<LiveRoomThemeBean>>()
    /**
     * A plain map keyed by topic. It is not observable, so callers only learn of entries through
     * the onLoaded callback.
     */
    val themeGamesCache: MutableMap<String, List<LiveRoomThemeGameBean>> = mutableMapOf()

    var roomInfo: LiveRoomInfo.RoomInfo? = null
    var createInfo: LiveRoomCreateInfo? = null

    /**
     * No replay is configured, so an announcement emitted before the screen starts collecting is
     * not delivered to it.
     */
    val announcementFlow = MutableSharedFlow<String>()

    fun loadThemeList() {
        loadUiData(themeList, liveRoomRepo.fetchThemes())
    }

    fun getLiveRoomThemeGames(topic: String, onLoaded: (List<LiveRoomThemeGameBean>) -> Unit) {
        // Games of a topic are requested once and served from the cache afterwards
        themeGamesCache[topic]?.let { list ->
            onLoaded.invoke(list)
            return
        }
        sendRequestInViewModel(liveRoomRepo.fetchThemeGames(topic)) {
            onEach { list ->
                if (list == null) return@onEach
                themeGamesCache[topic] = list
                onLoaded.invoke(list)
            }
        }
    }

    fun getRoomCreatePreviewInfo() {
        sendRequestInViewModel(liveRoomRepo.fetchCreatePreview(), true) {
            onEach { info ->
                if (info == null) return@onEach
                coverUrl.value = info.coverUrl
                announcementFlow.emit(info.announcement)
            }
        }
    }

    fun uploadCover(uri: Uri) {
        // The uploaded file's URL replaces the current cover and is what later create and modify
        // calls send.
        FileUploadHelper.uploadFile(this, baseRepo.getOssSts(), UriUtils.uri2File(uri), 1) { avatar ->
            viewModelScope.launch {
                coverUrl.value = avatar
            }
        }
    }

    fun createLiveRoom(req: MutableMap<String, String>, success: suspend (LiveRoomInfo) -> Unit) {
        val cover = coverUrl.value
        if (cover == null) {
            showToast(ResourcesHelper.getString(R.string.str_room_please_upload_the_room_cover))
            return
        }
        // The caller's map is mutated, and this overwrites any coverUrl the caller put in it.
        req["coverUrl"] = cover
        sendRequestInViewModel(liveRoomRepo.createLiveRoom(req), true) {
            onEach {
                success.invoke(it)
            }
        }
    }

    fun roomInfoModify(req: MutableMap<String, String?>, success: () -> Unit) {
        val cover = coverUrl.value
        // Unlike create, this shows no toast, and success is never called.
        if (cover == null) {
            return
        }
        req["coverUrl"] = cover
        // Null values are sent as empty strings, so {"name": null} goes out as {"name": ""}.
        sendRequestInViewModel(liveRoomRepo.modifyRoom(req.mapValues { it.value ?: "" }), true) {
            onEach {
                success.invoke()
            }
        }
    }

    /**
     * This is placed after all property initializers, so themeList already exists when
     * loadThemeList writes to it.
     */
    init {
        loadThemeList()
    }
}

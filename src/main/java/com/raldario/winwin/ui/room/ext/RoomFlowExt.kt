package com.raldario.winwin.ui.room.ext

import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.ui.room.base.BaseLiveRoomViewModel

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * 根据 房间类型的值 过滤房间类型变更
 * @param type 房间 类型
 * @param subType 房间模式
 */
fun BaseLiveRoomViewModel.onFilterType(
    type: String,
    subType: String? = null
) = liveRoomViewModel?.roomFlow?.mapNotNull {
    val roomType = RoomType.RoomTypeFactory.of(roomType = it.roomType, roomStyle = it.roomSubType)
    // Drops the emission when the factory returns null, the type differs, or a non-empty subType
    // differs; a null or empty subType matches any subtype.
    if (roomType != null && it.roomType == type && (subType.isNullOrEmpty() || it.roomSubType == subType)) {
        roomType to it
    } else {
        null
    }
}

/**
 * The cast throws if the factory yields another RoomType here.
 */
fun BaseLiveRoomViewModel.onFilterVideoRoom(
    subType: String? = null
) = onFilterType("VIDEO", subType)?.map {
    (it.first as RoomType.Video) to it.second
}

fun BaseLiveRoomViewModel.onFilterVoiceRoom(
    subType: String? = null
) = onFilterType("VOICE", subType)?.map {
    (it.first as RoomType.Voice) to it.second
}

/**
 * Unlike onFilterType, unknown types pass through as a null first.
 */
fun BaseLiveRoomViewModel.onRoomTypeChange() = liveRoomViewModel?.roomFlow?.map {
    RoomType.RoomTypeFactory.of(roomType = it.roomType, roomStyle = it.roomSubType) to it
}

/** The room info of [viewModel]'s live room, or null before the room view model is attached. */
fun getRoomInfoFlow(viewModel: BaseLiveRoomViewModel) = viewModel.liveRoomViewModel?.roomFlow

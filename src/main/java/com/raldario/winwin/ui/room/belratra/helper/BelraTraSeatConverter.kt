/*
 * Turns a seat message from the room's messaging into a view bean for the seat UI, but only when
 * the message describes a video room. convertSeats builds the room type from the message's type
 * and subtype, maps each position to a MaiBitViewBean with a role and a UI state, attaches a
 * ruby-revenue list for linked seats, and hands the result to the callback.
 * buildPlaceholderMessages builds a single-seat message for the room owner, in the shape
 * convertSeats reads, with the microphone marked muted.
 */
package com.raldario.winwin.ui.room.belratra.helper

import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.bean.RoomRubyRevenueChangeBo
import com.raldario.winwin.ui.room.bean.RoomRubyRevenueChangeUserBo
import com.raldario.winwin.ui.room.belratra.LiveRoomBelraTraViewModel
import com.raldario.winwin.ui.room.belratra.bean.BelraTraIMMessages
import com.raldario.winwin.ui.room.belratra.bean.BelraTraViewBean
import com.raldario.winwin.ui.room.belratra.bean.MaiBitViewBean
import com.raldario.winwin.ui.room.belratra.bean.VideoMicPositionVO
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraMaiBitRole
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraMaiBitUIState
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraType

class BelraTraSeatConverter(
    val viewModel: LiveRoomBelraTraViewModel
) {
    /**
     * 兼容：@VideoMicPositionVO -> @MaiBitViewBean
     */
    private fun VideoMicPositionVO?.toMaiBitViewBean(): MaiBitViewBean {
        // A null position still yields a seat bean: the role then resolves with a null target,
        // imData is null and the UI state falls back to NORMAL.
        return MaiBitViewBean(
            role = resolveRole(this?.userId),
            uiState = resolveUiState(this),
            imData = this,
            anchorId = viewModel.liveRoomViewModel?.ownerUserId,
            selfId = ProfileServiceProvider.getUserId()
        )
    }

    /**
     * Branch order decides the role. When the viewer is the room owner, every seat gets Host with
     * the owner id, even the viewer's own seat. Otherwise the viewer's own seat gets Self before
     * the admin check runs, so an admin viewing their own seat gets Self, and other seats get
     * Admin.
     */
    private fun resolveRole(targetId: String? = null): BelraTraMaiBitRole {
        return when {
            viewModel.liveRoomViewModel?.ownerUserId == ProfileServiceProvider.getUserId() -> {
                BelraTraMaiBitRole.Host(viewModel.liveRoomViewModel?.ownerUserId)
            }

            targetId == ProfileServiceProvider.getUserId() -> {
                BelraTraMaiBitRole.Self(ProfileServiceProvider.getUserId())
            }

            viewModel.liveRoomViewModel?.isAdmin() == true -> {
                BelraTraMaiBitRole.Admin(targetId)
            }

            else -> {
                // Audience keeps both the viewer's id and the seat's user id, so a non-admin
                // viewer can still tell their own identity apart from the seat's owner.
                BelraTraMaiBitRole.Audience(
                    ProfileServiceProvider.getUserId(), targetId
                )
            }
        }
    }

    private fun resolveUiState(imMsg: VideoMicPositionVO?): BelraTraMaiBitUIState {
        // Both a null message and a status that fromStatus cannot match end up as NORMAL.
        return BelraTraMaiBitUIState.fromStatus(imMsg?.status) ?: BelraTraMaiBitUIState.NORMAL
    }

    internal fun convertSeats(
        seats: BelraTraIMMessages,
        notifyDataSetChanged: Boolean,
        next: (BelraTraViewBean) -> Unit
    ) {
        val roomType = RoomType.RoomTypeFactory.create(seats.roomType, seats.roomSubType)
        // For any non-video room type nothing is built and next is never called.
        if (roomType is RoomType.Video) {
            val belraTraType = BelraTraType.fromCategoryId(roomType.videoSubType)
            val maiUsers = arrayListOf<MaiBitViewBean>()
            // Null positions give an empty seat list, which is still delivered to next.
            seats.positions?.forEach { maiUsers.add(it.toMaiBitViewBean()) }
            val converted = BelraTraViewBean(
                belraTraType = belraTraType,
                maiUsers)
            // Only seats whose isLink() is true add a revenue entry, and that entry's revenue may
            // be null. For example, three seats with only the second linked give a one-element
            // list.
            val rubyRevenueBo = maiUsers.mapNotNull {
                val userBo = RoomRubyRevenueChangeUserBo(it.uId, it.imData?.rubyRevenue)
                when {
                    it.isLink() -> userBo
                    else -> null
                }
            }
            converted.roomRubyRevenueBo = RoomRubyRevenueChangeBo(rubyRevenueList = rubyRevenueBo)
            next(converted)
        }
    }

    fun buildPlaceholderMessages(): BelraTraIMMessages {
        return BelraTraIMMessages(
            positions = mutableListOf(
                VideoMicPositionVO(
                    isMuted = 1,//转IM闭麦
                    userId = viewModel.liveRoomViewModel?.ownerUserId
                )
            )
        )
    }
}

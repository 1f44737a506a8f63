/*
 * Wraps a UserProfileApi service for profile, follow and block, reward, notice, chat and VIP
 * calls, with each method returning the service's Flow. Many methods forward their arguments
 * unchanged, while several pack them into maps keyed by field names such as targetUserId or
 * ydToken. The follow, unfollow, block and unblock methods add an onEach step that records a
 * relation event in UserRelationHelper. Because onEach runs only when the flow is collected and
 * the service emits a value, calling these methods records nothing by itself, and a call that
 * fails or emits nothing records nothing. The service defaults to one from
 * RetrofitClient.createService and can be passed in.
 */
package com.raldario.winwin.data

import com.raldario.base.net.RetrofitClient
import com.raldario.winwin.helper.UserRelationHelper
import com.raldario.winwin.model.im.ChatPrivateSendCheckBean
import com.raldario.winwin.model.live.LiveRoomListBean
import com.raldario.winwin.model.profile.ActivityRewardTaskBean
import com.raldario.winwin.model.profile.BlackUserBean
import com.raldario.winwin.model.profile.ClaimDailyLossRefundReceiveBean
import com.raldario.winwin.model.profile.DailyCheckInInfoBean
import com.raldario.winwin.model.profile.DailyLossRefundBean
import com.raldario.winwin.model.profile.ImproveUserBean
import com.raldario.winwin.model.profile.InvitationCodeBean
import com.raldario.winwin.model.profile.InvitationRewardInfoBean
import com.raldario.winwin.model.profile.ListAnchorAttentionBean
import com.raldario.winwin.model.profile.MessageNoticeAllBean
import com.raldario.winwin.model.profile.MessageNoticeMsgDetailBean
import com.raldario.winwin.model.profile.MessageNoticeMsgTipBean
import com.raldario.winwin.model.profile.ProfileGiftWallBean
import com.raldario.winwin.model.profile.ProfileVipUpsellInfoBean
import com.raldario.winwin.model.profile.ProfileVipUpsellStatesBean
import com.raldario.winwin.model.profile.TaskItemCheckActionBean
import com.raldario.winwin.model.profile.UserBgmConfigVO
import com.raldario.winwin.model.profile.UserCoinBalanceBean
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.model.profile.UserInfoExtraBean
import com.raldario.winwin.model.profile.UserInfoListBean
import api.UserProfileApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class ProfileRepository(private val service: UserProfileApi = RetrofitClient.createService(UserProfileApi::class.java)) {

    /**
     * Both ids are nullable and passed straight through; leaving out roomId sends the empty-string
     * default, not null.
     */
    fun getUserInfoById(userId:String?, roomId: String? = ""): Flow<UserInfoBean> {
        return service.getUserProfile(userId, roomId)
    }
    fun getUserInfoExtra(userId:String?, roomId: String? = ""): Flow<UserInfoExtraBean> {
        return service.getUserProfileExtend(userId, roomId)
    }
    fun followUser(targetUserId:String?, roomId: String? = "" ): Flow<Any> {

        // The map's values are typed String?, so a null targetUserId goes into the request as null
        // instead of being dropped.
        return service.followUser(
            mapOf<String, String?>("targetUserId" to targetUserId, "roomId" to roomId)
        )
            .onEach {
                // For each emitted value a follow event is recorded with isFollow true; a null
                // targetUserId is recorded as the empty string, although the request carried null.
                UserRelationHelper.recordFollowEvent(
                    UserRelationHelper.RelationEvent.Follow(targetUid = targetUserId ?: "", isFollow = true))
            }
    }

    fun unfollowUser(targetUserId:String?): Flow<Any> {

        return service.unfollowUser(
            mapOf<String, String?>("targetUserId" to targetUserId)
        )
            .onEach {
                // This records the same kind of event as followUser, but with isFollow false, and
                // only after the service flow emits.
                UserRelationHelper.recordFollowEvent(
                    UserRelationHelper.RelationEvent.Follow(targetUid = targetUserId ?: "", isFollow = false))
            }
    }

    fun getUserCoinBalance(): Flow<UserCoinBalanceBean> {
        return service.getCoinBalance()
    }

    fun getBlackUserList(page:Int, pageSize:Int): Flow<BlackUserBean> {
        return service.listBlackUsers(page, pageSize)
    }
    fun addBlackUser(targetUserId:String?): Flow<Any> {
        return service.addBlackUser(
            mapOf<String, String?>("targetUserId" to targetUserId)
        ).onEach {
            // targetUid is given by position here, and a null id becomes the empty string; isBlock
            // true marks the block.
            UserRelationHelper.recordBlockEvent(
                UserRelationHelper.RelationEvent.Block(targetUserId ?: "", isBlock = true))
        }
    }
    fun removeBlackUser(targetUserId:String?): Flow<Any> {

        return service.removeBlackUser(
            mapOf<String, String?>("targetUserId" to targetUserId)
        ).onEach {
            UserRelationHelper.recordBlockEvent(
                UserRelationHelper.RelationEvent.Block(targetUid = targetUserId ?: "", isBlock = false))
        }
    }

    /**
     * ydToken is passed as a plain argument here, while claimDailyCheckIn, takeRegisterReward and
     * the other token calls wrap it in a map under "ydToken".
     */
    fun getDailyCheckInDetail(ydToken: String): Flow<DailyCheckInInfoBean> {
        return service.getDailyCheckInInfo(ydToken)
    }
    /**
     * This posts the token to claimDailyCheckIn. getDailyCheckInDetail is the call that reads
     * check-in info with the same token.
     */
    fun claimDailyCheckIn(ydToken: String): Flow<DailyCheckInInfoBean> {
        return service.claimDailyCheckIn(mapOf("ydToken" to ydToken))
    }

    fun getDailyLossRefund(): Flow<DailyLossRefundBean> {
        return service.getDailyLossRefundStatus()
    }
    fun claimDailyLossRefund(): Flow<ClaimDailyLossRefundReceiveBean> {
        return service.claimDailyLossRefund()
    }

    /**
     * page and pagaSize are forwarded unchanged. The follower, following and mutual lists all
     * return UserInfoListBean and differ only in the service call they make.
     */
    fun getUserFollowerList(page:Int, pagaSize:Int): Flow<UserInfoListBean> {
        return service.listFollowers(page, pagaSize)
    }
    fun getUserFollowList(page:Int, pagaSize:Int): Flow<UserInfoListBean> {
        return service.listFollowing(page, pagaSize)
    }
    fun getUserMutualList(page:Int, pagaSize:Int): Flow<UserInfoListBean> {
        return service.listMutualUsers(page, pagaSize)
    }

    //获取用户礼物墙
    fun getProfileGiftWall(userId: String?): Flow<ProfileGiftWallBean> {
        return service.getGiftWall(userId)
    }

    fun getInvitationCode(): Flow<InvitationCodeBean> {
        return service.getInvitationCode()
    }


    fun getAnchorAttentionList(userIdList: MutableList<String>): Flow<MutableList<ListAnchorAttentionBean>> {
        return service.listAttentions(userIdList)
    }

    /**
     * The reward call returns a UserCoinBalanceBean, so callers can read the balance after the
     * claim from the result.
     */
    fun takeRegisterReward(ydToken: String): Flow<UserCoinBalanceBean> {
        return service.takeRegisterReward(mapOf("ydToken" to ydToken))
    }

    fun getMessageNoticeAll(): Flow<MessageNoticeAllBean> {
        return service.getAllNotices()
    }

    fun getMessageNoticeDetail(messageType: Int,page: Int, pageSize: Int): Flow<MessageNoticeMsgDetailBean> {
        return service.listNoticeDetails(messageType, page, pageSize)
    }

    fun getMessageNoticeTip(): Flow<MessageNoticeMsgTipBean> {
        return service.getNoticeTip()
    }

    fun checkTaskItemAction(taskId: String?, action: String?): Flow<TaskItemCheckActionBean> {
        return service.checkTaskItemAction(taskId, action)
    }

    fun getLiveRoomList(roomTopic: String?): Flow<LiveRoomListBean> {
        return service.listRecommendedRooms(roomTopic)
    }

    fun getUserBgmConfig(): Flow<UserBgmConfigVO> {
        return service.getBgmConfig()
    }

    /**
     * Despite the method name, this calls the service's sendPrivateChat and passes receiverId and
     * a nullable content in one map; the result is read as a ChatPrivateSendCheckBean.
     */
    fun checkChatSend(receiverId: String, content: String?): Flow<ChatPrivateSendCheckBean> {
        return service.sendPrivateChat(mapOf("receiverId" to receiverId, "content" to content))
    }

    fun getActivityRewardTask(): Flow<ActivityRewardTaskBean>{
        return service.getRegisterRewardAllowItems()
    }

    /**
     * This has the same result type as getActivityRewardTask but calls a different service method,
     * listRegisterRewardItems, and sends ydToken in a map.
     */
    fun getActivityRewardTaskByToken(ydToken: String): Flow<ActivityRewardTaskBean>{
        return service.listRegisterRewardItems(mapOf("ydToken" to ydToken))
    }

    fun getCurrentUserInfo(): Flow<UserInfoBean> {
        return service.getUserInfo()
    }

    fun getVipUpsellInfo(): Flow<ProfileVipUpsellInfoBean> {
        return service.getVipGoods()
    }

    /**
     * Because this method is declared suspend, unlike the others here, it can only be called from
     * a coroutine or another suspend function before its Flow is collected.
     */
    suspend fun getVipUpsellStates(): Flow<ProfileVipUpsellStatesBean> {
        return service.getVipStatus()
    }

    fun improveUser(data: ImproveUserBean): Flow<Any> {
        return service.improveUser(data)
    }

    fun bindInvitation(ydToken: String, inviteCode: String, inviterId: String): Flow<InvitationRewardInfoBean> {
        // All three values are required non-null strings and are sent together in one map under
        // ydToken, inviteCode and inviterId.
        return service.bindInvitation(mutableMapOf("ydToken" to ydToken, "inviteCode" to inviteCode, "inviterId" to inviterId))
    }

    fun updateUserBgmConfig(requestBody: Map<String, String>): Flow<Any> {
        return service.modifyBgmConfig(requestBody)
    }

    /**
     * The step is sent as text, so step 3 goes out as "3" under newUserGuideStep, and the
     * service's reply is typed as a String.
     */
    fun setNewUserGuideStep(step: Int): Flow<String> {
        return service.syncRegisterRewardGuideStep(mapOf("newUserGuideStep" to step.toString()))
    }

}

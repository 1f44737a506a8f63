package com.raldario.winwin.data

import com.raldario.base.net.RetrofitClient
import com.raldario.winwin.model.room.pk.PKConfigBeans
import com.raldario.winwin.model.room.pk.PKUserConfigRequest
import com.raldario.winwin.model.room.pk.PkAcceptInviteRequest
import com.raldario.winwin.model.room.pk.PkCountVo
import com.raldario.winwin.model.room.pk.PkExitPkRequest
import com.raldario.winwin.model.room.pk.PkMuteTvAnchorRequest
import com.raldario.winwin.model.room.pk.PkParticipationVo
import com.raldario.winwin.model.room.pk.PkRecordVo
import com.raldario.winwin.model.room.pk.PkStartPkRequest
import com.raldario.winwin.model.room.pk.PkUserListVo
import com.raldario.winwin.model.room.pk.team.PkTeamInviteRefuse
import com.raldario.winwin.model.room.pk.team.PkTeamInviteReq
import com.raldario.winwin.model.room.pk.team.PkTeamVo
import api.PkApi
import kotlinx.coroutines.flow.Flow

/**
 * PK 相关网络请求仓库（Data 层）。
 *
 * 该仓库负责封装与 PK 直播相关的接口调用，统一通过 [com.raldario.base.net.RetrofitClient]
 * 获取 [PkApi]，对外以 [Flow] 形式暴露异步接口结果，供 ViewModel/UI 层订阅。
 */
class PkRepository(private val api: PkApi = RetrofitClient.createService(PkApi::class.java)) {

    /** 接受 PK 邀请接口 */
    fun acceptPkInvite(req: PkAcceptInviteRequest): Flow<String> {
        return api.acceptPkInvite(req)
    }

    /** 取消 PK 邀请 */
    fun cancelPkInvite(targetUserId: Int): Flow<String> {
        // The invitee's ID is sent under "beInviterUserId". refusePkInvite sends its ID under
        // "inviterUserId", so the two keys are not interchangeable.
        return api.cancelPk(mapOf("beInviterUserId" to targetUserId))
    }

    /** 退出 PK 接口 */
    fun exitPk(req: PkExitPkRequest): Flow<String> {
        return api.exitPk(req)
    }

    /** 退出随机 PK 接口 */
    fun exitRandomPk(): Flow<String> {
        return api.exitRandomPk()
    }

    /** 获取当前用户是否允许被邀请 PK 开关（返回是否允许） */
    fun isPkEnabled(): Flow<Boolean> {
        return api.getAcceptPkFlag()
    }

    /** 获取 PK 相关配置接口（返回 PK 配置信息） */
    fun getPkConfig(): Flow<PKConfigBeans> {
        return api.getPkConfig()
    }

    /** 获取 PK 计数接口 */
    fun getPkCount(): Flow<PkCountVo> {
        return api.getPkCount()
    }

    /** 获取 PK 邀请状态 */
    fun getPkInviteStatus(): Flow<Int> {
        return api.getPkInviteStatus()
    }

    /** 获取 PK 队伍详情接口 */
    fun getPkTeam(teamType: Int, pkTeamRecordId: String?): Flow<PkTeamVo> {
        return api.getPkTeamInfo(teamType, pkTeamRecordId)
    }

    /** 获取 PK 参与者列表接口 */
    fun getPkParticipations(pageSize: Int, pageNum: Int): Flow<List<PkParticipationVo>> {
        // pageNum is passed through unchanged; the caller tracks which page comes next.
        return api.listPkParticipants(pageSize, pageNum)
    }

    /** PK 记录列表接口 */
    fun getPkRecords(): Flow<List<PkRecordVo>> {
        return api.listRecentPks()
    }

    /** 获取 PK 用户列表接口 */
    fun getPkUserList(searchType: Int, searchText: String?): Flow<List<PkUserListVo>> {
        // searchText is nullable and is forwarded as is.
        return api.listPkUsers(searchType, searchText)
    }

    /** 静音电视主播接口（参数封装在 [PkMuteTvAnchorRequest] 中） */
    fun muteTvAnchor(req: PkMuteTvAnchorRequest): Flow<String> {
        return api.muteTvAnchor(req)
    }

    /** 接受组队邀请接口 */
    fun acceptTeamInvite(req: PkTeamInviteRefuse): Flow<String> {
        return api.acceptTeamPkInvite(req)
    }

    /** 退出组队接口 */
    fun exitTeamPk(pkTeamRecordId: String): Flow<String> {
        // The record ID travels as a String under the key "pkTeamRecordId".
        return api.exitTeamPk(mapOf("pkTeamRecordId" to pkTeamRecordId))
    }

    /** 发起组队 PK 邀请接口（返回队伍详情） */
    fun inviteToPkTeam(req: PkTeamInviteReq): Flow<PkTeamVo> {
        return api.inviteTeamPk(req)
    }

    /** 拒绝组队邀请接口 */
    fun refuseTeamInvite(req: PkTeamInviteRefuse): Flow<String> {
        return api.refuseTeamPkInvite(req)
    }

    /** 拒绝 PK 邀请接口 */
    fun refusePkInvite(targetUserId: Int): Flow<String> {
        // The ID is keyed as "inviterUserId", the opposite side from cancelPkInvite's
        // "beInviterUserId".
        return api.refusePkInvite(mapOf("inviterUserId" to targetUserId))
    }

    /** 开始 PK 接口 */
    fun startPk(req: PkStartPkRequest): Flow<String> {
        return api.startPk(req)
    }

    /** 开始随机 PK 接口 */
    fun startRandomPk(): Flow<String> {
        return api.startRandomPk()
    }

    /** 更新是否接受 PK 邀请开关 */
    fun setAcceptPkFlag(acceptPkFlag: Int): Flow<String> {
        // The flag is written as an Int in the map, while isPkEnabled reads it back as a Boolean.
        return api.updateAcceptPkFlag(mapOf("acceptPkFlag" to acceptPkFlag))
    }

    /** 更新用户 PK 配置接口 */
    fun updatePkUserConfig(req: PKUserConfigRequest): Flow<PKUserConfigRequest> {
        // The result is typed as the same request class that was sent.
        return api.updateUserPkConfig(req)
    }
}

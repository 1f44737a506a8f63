/*
 * Keeps in-memory sets of followed and blocked user ids and binds views so that they show, and on
 * click toggle, those relations. For each binding, applyFollowState or applyBlockState launches a
 * job in the scope the target supplies. That job records the initial state, which updates the
 * matching set and emits on the shared events flow, then collects that user's later events to
 * refresh the view. The click handler sends a repository request for the inverse of the state
 * currently recorded in the set. Each bound view carries a ViewTarget tag, so binding the view to
 * a different uid cancels the earlier job first.
 */
package com.raldario.winwin.helper

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.data.ProfileRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.net.ViewModelReqBuilder
import com.raldario.winwin.net.sendReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

object UserRelationHelper {

    /**
     * Lazy, so the provider is first consulted when a request is sent.
     */
    val repository: ProfileRepository by lazy { createRepository() }

    private fun createRepository() = RepositoryProvider.instance.profileRepository

    /**
     * With the default settings there is no replay and no buffer, so emit suspends until every
     * current subscriber takes the event, and collectors that subscribe later miss it.
     */
    val events = MutableSharedFlow<RelationEvent>()

    val followTagKey: Int by lazy { followTagId() }

    private fun followTagId() = R.id.user_relation_helper_tag_follow

    val followEvents: Flow<RelationEvent.Follow> = events.filterIsInstance<RelationEvent.Follow>()

    /**
     * Holds each uid whose most recently recorded Follow event had isFollow true; adding a uid
     * twice keeps one entry.
     */
    val followedUids = LinkedHashSet<String>()

    val blockTagKey: Int by lazy { blockTagId() }

    private fun blockTagId() = R.id.user_relation_helper_tag_follow

    val blockEvents: Flow<RelationEvent.Block> = events.filterIsInstance<RelationEvent.Block>()

    val blockedUids = LinkedHashSet<String>()

    private fun <T> followRequest(request: ViewModelReqBuilder<T>) {
        request.onEach { }
    }

    private fun <T> blockRequest(request: ViewModelReqBuilder<T>) {
        request.onEach { }
    }

    /**
     * 是否已经关注
     */
    fun isFollowed(uid: String?) = uid != null && followedUids.contains(uid)

    /**
     * 是否已经拉黑
     */
    fun isBlocked(uid: String?) = uid != null && blockedUids.contains(uid)

    /**
     * 应用拉黑状态
     * 1. 绑定view点击事件，点击后切换用户的拉黑状态
     * 2. 绑定view状态，当拉黑状态变化时，更新view状态
     * @param uid 用户id
     * @param isBlock 拉黑状态
     * @param target 需要绑定的目标
     */
    fun applyBlockState(uid: String?, isBlock: Boolean, target: BlockTarget) {
        // A null uid binds nothing and leaves any existing binding on the view untouched.
        if (uid == null) {
            return
        }
        val view = target.targetView()
        val oldViewTarget = view?.getTag(blockTagKey) as? ViewTarget
        // Rebinding the same uid is a no-op, so a new isBlock value passed for an already bound
        // uid is ignored.
        if (oldViewTarget != null && oldViewTarget.targetUid == uid) {
            return
        }
        oldViewTarget?.job?.cancel()
        view?.setTag(blockTagKey, null)
        // Without a scope (no view, or no lifecycle owner in its tree) the method returns with the
        // tag already cleared, leaving the view unbound.
        val scope = target.getTargetUid() ?: return
        val job = scope.launch {
            // The child launch lets the collector run while the outer block goes on to install the
            // click handler.
            launch {
                //初始状态
                UserRelationHelper.recordBlockEvent(RelationEvent.Block(uid, isBlock))
                target.updateSelected(true, isBlock)
                //监听变化
                blockEvents.filter { it.targetUid == uid }
                    .collect { target.updateSelected(false, it.isBlock) }
            }
            target.targetView()?.setOnClick {
                launch {
                    // Toggles against the recorded set: if "u1" is in blockedUids this gives
                    // false, so removeBlackUser is called.
                    val currentIsBlock = !isBlocked(uid)
                    sendBlockRequest(uid, currentIsBlock, target)
                }
            }
        }
        val newTarget = ViewTarget(uid, job)
        // Storing the uid and job lets a later call detect the same binding or cancel this one.
        view?.setTag(blockTagKey, newTarget)
    }

    /**
     * 应用关注状态
     * 1. 绑定view点击事件，点击后切换用户的关注状态
     * 2. 绑定view状态，当关注状态变化时，更新view状态
     * @param uid 用户id
     * @param isFollow 关注状态
     * @param source 关注源
     * @param target 需要绑定的目标
     */
    fun applyFollowState(
        uid: String?,
        isFollow: Boolean,
        source: String? = "",
        target: FollowTarget,
    ) {
        if (uid == null) {
            return
        }
        val view = target.targetView()
        val oldViewTarget = view?.getTag(followTagKey) as? ViewTarget
        // Same rule as for blocking: the new isFollow value is dropped when the uid is unchanged.
        if (oldViewTarget != null && oldViewTarget.targetUid == uid) {
            return
        }
        oldViewTarget?.job?.cancel()
        view?.setTag(followTagKey, null)
        val scope = target.getTargetUid() ?: return
        val job = scope.launch {
            // Mirrors applyBlockState: record and show the initial state, then follow this uid's
            // Follow events.
            launch {
                //初始状态
                recordFollowEvent(RelationEvent.Follow(uid, isFollow))
                target.updateSelected(true, isFollow)
                //监听变化
                followEvents.filter { it.targetUid == uid }
                    .collect { target.updateSelected(false, it.isFollow) }
            }
            target.targetView()?.setOnClick {
                launch {
                    val currentIsFollow = !isFollowed(uid)
                    sendFollowRequest(uid, currentIsFollow, source, target)
                }
            }
        }
        val newTarget = ViewTarget(uid, job)
        view?.setTag(followTagKey, newTarget)
    }

    suspend fun sendBlockRequest(
        uid: String?,
        isBlock: Boolean,
        target: BlockTarget,
    ) {
        // A null or empty uid sends no request.
        if (uid.isNullOrEmpty()) {
            return
        }
        val result = if (isBlock) repository.addBlackUser(uid)
        else repository.removeBlackUser(uid)
        sendReq(result, target.enabled, ::blockRequest)
    }

    suspend fun sendFollowRequest(
        uid: String?,
        isFollow: Boolean,
        source: String? = "",
        target: FollowTarget,
    ) {
        if (uid.isNullOrEmpty()) {
            return
        }
        val result = if (isFollow) repository.followUser(uid, source)
        else repository.unfollowUser(uid)
        sendReq(result, target.enabled, ::followRequest)
    }

    /**
     * The set is updated before the emit, so collectors that query isFollowed during delivery
     * already see the new state.
     */
    suspend fun recordFollowEvent(event: RelationEvent.Follow) {
        if (event.isFollow) {
            followedUids.add(event.targetUid)
        } else {
            followedUids.remove(event.targetUid)
        }
        events.emit(event)
    }

    suspend fun recordBlockEvent(event: RelationEvent.Block) {
        if (event.isBlock) {
            blockedUids.add(event.targetUid)
        } else {
            blockedUids.remove(event.targetUid)
        }
        events.emit(event)
    }

    /**
     * Both kinds share one flow; followEvents and blockEvents split it by subclass.
     */
    sealed class RelationEvent(open val targetUid: String) {
        data class Block(override val targetUid: String, val isBlock: Boolean) :
            RelationEvent(targetUid)

        data class Follow(override val targetUid: String, val isFollow: Boolean) : RelationEvent(targetUid)
    }

    /**
     * Stored as the view tag under followTagKey or blockTagKey.
     */
    data class ViewTarget(val targetUid: String, val job: Job)

    open class BlockTarget(val view: View? = null) {
        /**
         * Passed to sendReq when a block request is sent; subclasses may override it.
         */
        open val enabled: Boolean = true
        /**
         * 获取目标拉黑状态变化的coroutineScope
         */
        open fun getTargetUid(): CoroutineScope? {
            // Work launched in this lifecycle scope is cancelled when that lifecycle is destroyed,
            // which ends the binding job.
            return targetView()?.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope
        }

        /**
         * 根据拉黑状态更新View状态
         * @param changed 为true时表示初始状态，状态变化时为false
         * @param followed 更新后的拉黑状态
         */
        open fun updateSelected(changed: Boolean, followed: Boolean) {
            // The default ignores changed and mirrors the state into isSelected.
            view?.isSelected = followed
        }

        /**
         * 获取绑定的View
         */
        open fun targetView(): View? = view
    }

    open class FollowTarget(val view: View? = null) {
        /**
         * Passed to sendReq when a follow request is sent; subclasses may override it.
         */
        open val enabled: Boolean = true
        /**
         * 获取目标关注状态变化的coroutineScope
         */
        open fun getTargetUid(): CoroutineScope? {
            // Returns null when there is no view or no lifecycle owner, and applyFollowState then
            // skips binding.
            return targetView()?.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope
        }

        /**
         * 根据关注状态更新View状态
         * @param changed 为true时表示初始状态，状态变化时为false
         * @param followed 更新后的关注状态
         */
        open fun updateSelected(changed: Boolean, followed: Boolean) {
            view?.isSelected = followed
        }

        /**
         * 获取绑定的View
         */
        open fun targetView(): View? = view
    }
}

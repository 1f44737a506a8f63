/*
 * Loads paged user lists and the block list through ProfileRepository, and sends follow, unfollow
 * and unblock requests. Each list has its own PagedHelper, whose load(refresh, ext) is driven by
 * fetchPage and isEmptyPage. Follow changes are reported by emitting the row index into
 * ProfileUserRelationActivity.followEvents, while unblocking reports back through a callback.
 */
package com.raldario.winwin.ui.profile.relation

import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.ProfileRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.profile.BlackUserBean
import com.raldario.winwin.model.profile.UserInfoListBean
import com.raldario.winwin.net.sendReq

/**
 * 用户关系 ViewModel
 */
class ProfileUserShipViewModel(
    profileRepo: ProfileRepository = RepositoryProvider.instance.getProfileRepository()
) : BaseViewModel() {

    private val repository = profileRepo


    /**
     * ext is the list type given to load: 1 is the follow list, 2 is getUserFollowerList (followers),
     * and any other value (0) is getUserMutualList (mutual friends).
     */
    val userListHelper = object : PagedHelper<UserInfoListBean, Int>(this) {
        override fun fetchPage(page: Int, pageSize: Int, ext: Int) = when (ext) {
            1 -> {
                repository.getUserFollowList(page, pageSize)
            }

            2 -> {
                repository.getUserFollowerList(page, pageSize)
            }

            else -> {
                repository.getUserMutualList(page, pageSize)
            }
        }

        // A null bean, or one whose users is null or empty, counts as an empty page.
        override fun isEmptyPage(bean: UserInfoListBean?) = bean?.users.isNullOrEmpty()
    }

    val blackListHelper = object : PagedHelper<BlackUserBean, String>(this) {
        // ext is ignored here, and refreshBlackList always passes an empty string.
        override fun fetchPage(page: Int, pageSize: Int, ext: String) =
            repository.getBlackUserList(page, pageSize)

        override fun isEmptyPage(bean: BlackUserBean?) = bean?.records.isNullOrEmpty()
    }

    fun followUser(useId: String?, index: Int) {
        // Follow and unfollow emit the same index, so collectors learn which row changed but not
        // in which direction. The emit runs in onEach, once for each value the request flow
        // yields.
        sendReq(repository.followUser(useId), true) {
            onEach {
                ProfileUserRelationActivity.followEvents.emit(index)
            }
        }
    }

    fun unfollowUser(useId: String?, index: Int) {
        sendReq(repository.unfollowUser(useId), true) {
            onEach {
                ProfileUserRelationActivity.followEvents.emit(index)
            }
        }
    }

    /**
     * success runs once for each value the request flow yields; no failure callback is taken.
     */
    fun removeBlackUser(useId: String?, success: () -> Unit) {
        sendReq(repository.removeBlackUser(useId), true) {
            onEach {
                success()
            }
        }
    }

    /**
     * type is passed as ext and picks the list: 1 is follow, 2 is followers, and any other value,
     * such as 0, is mutual friends.
     */
    fun refreshUserList(type: Int, refresh: Boolean = false) {
        userListHelper.load(refresh, type)
    }

    fun refreshBlackList(refresh: Boolean = false) {
        blackListHelper.load(refresh, "")
    }
}

/*
 * Keeps the profile being edited, a draft copy of it, and a map from avatar addresses to local
 * file paths. uploadAvatar turns the Uri into a file, uploads it with OSS STS credentials from the
 * settings repository, and maps the returned address to that file's path, which getAvatarPath then
 * resolves. synchronizeUserInfo sends the update; on success it replaces user with a copy of
 * draft, reports true, shows a toast and rewrites the global user info, and on error reports
 * false.
 */
package com.raldario.winwin.ui.profile.set

import android.net.Uri

import com.blankj.utilcode.util.UriUtils
import com.raldario.base.ext.showToast
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.AppRepository
import com.raldario.winwin.data.ProfileRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.profile.ImproveUserBean
import com.raldario.winwin.model.profile.TaskItemCheckActionBean
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.net.sendRequestInViewModel
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.utils.FileUploadHelper
import kotlinx.coroutines.flow.MutableSharedFlow

class ProfileInfoEditViewModel(
    private val profileRepo: ProfileRepository = RepositoryProvider.instance.getProfileRepository(),
    private val baseRepo: AppRepository = RepositoryProvider.instance.getSettingsRepository(),
) : BaseViewModel() {

    // 个人信息
    var user: ImproveUserBean = ProfileServiceProvider.getImproveUser()
    // 草稿箱
    val draft = user.copy(avatars = user.avatars.toMutableList())

    // 头像地址与本地路径的映射(按需构造)
    val avatarMap: MutableMap<String, String> by lazy {
        // Built on first access from whichever user is held then. Each address already on the
        // server maps to itself, so getAvatarPath returns it unchanged.
        mutableMapOf<String, String>().apply {
            user.avatar?.let { put(it, it) }
            user.avatars.forEach { avatar ->
                put(avatar, avatar)
            }
        }
    }

    /**
     * With no replay or buffer, an emit made while nothing is collecting is lost.
     */
    val taskItemCheckFlow: MutableSharedFlow<TaskItemCheckActionBean> by lazy {
        MutableSharedFlow()
    }

    // 根据key获取对应的路径
    fun getAvatarPath(key: String?): String? {
        // A null key or an address never added gives null.
        return avatarMap[key]
    }

    fun getTaskItemCheckAction() {
        sendRequestInViewModel(
            profileRepo.checkTaskItemAction("USER", "UPLOAD_PHOTO"),
        ) {
            this.onEach {
                // Null results are skipped, so collectors only see real check actions.
                it?.let { taskItemCheckFlow.emit(it) }
            }
        }
    }

    // 保存个人信息
    fun synchronizeUserInfo(update: ImproveUserBean, call: ((isSuccess: Boolean) -> Unit)) {
        sendRequestInViewModel(
            profileRepo.improveUser(update),
            true,
        ) {
            onEach {
                // 更新个人资料
                user = draft.copy()
                call.invoke(true)
                showToast(ResourcesHelper.getString(R.string.str_common_save_success))
                // 更新全局用户信息
                ProfileServiceProvider.updateUserInfo {
                    // Example: update with avatar "a" and avatars ["a","b"] leaves the global
                    // album as ["b"].
                    it.copyFromUpdate(update)
                }
            }
            onError {
                call.invoke(false)
            }
        }
    }

    // 上传头像到服务器
    fun uploadAvatar(uri: Uri, success: (url: String) -> Unit) {
        // After upload, the returned address maps to the local file that was uploaded.
        val file = UriUtils.uri2File(uri)
        FileUploadHelper.uploadFile(
            viewModel = this,
            ossSTSReq = baseRepo.getOssSts(),
            file = file,
            index = 1,
            onSuccess = {
                avatarMap.put(it, file.path)
                success.invoke(it)
            }
        )
    }

    /** The saved edit applied to the user info: the inverse of [UserInfoBean.toUpdate] on an uploaded bean. */
    private fun UserInfoBean.copyFromUpdate(update: ImproveUserBean) = copy(
        nickname = update.nickname,
        avatar = update.avatar,
        // toUpload put the avatar in front of the album
        avatars = if (update.avatar != null) update.avatars.drop(1) else update.avatars,
        sex = update.sex,
        birthday = update.birthday,
        signature = update.signature,
    )

}

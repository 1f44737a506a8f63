/*
 * Collects profile details for a user and submits them through the profile repository.
 * uploadAvatar sends a picked image to file storage, and a successful upload replaces imageUrls
 * with that image's URL. improveUser then builds its request from the current imageUrls and
 * sexType values, so an avatar should finish uploading before the profile is submitted.
 */
package com.raldario.winwin.ui.profile.set

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.UriUtils
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.AppRepository
import com.raldario.winwin.data.ProfileRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.profile.ImproveUserBean
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.net.sendRequestInViewModel
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.utils.FileUploadHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ProfileAddUserInfoViewModel(
    private val profileRepo: ProfileRepository = RepositoryProvider.instance.getProfileRepository(),
    private val baseRepo: AppRepository = RepositoryProvider.instance.getSettingsRepository()
) : BaseViewModel() {

    /**
     * Starts empty, so improveUser sends no image if no upload has finished yet.
     */
    var imageUrls: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
    /**
     * Stays SEX_PRIVATE unless the UI changes it; improveUser sends its code.
     */
    var sexType: MutableStateFlow<UserSexType> = MutableStateFlow(UserSexType.SEX_PRIVATE)
    /**
     * Read once when the ViewModel is built; nothing here refreshes it.
     */
    var userInfo: MutableStateFlow<UserInfoBean?> = MutableStateFlow(ProfileServiceProvider.getUserInfo())


    fun improveUser(nickname: String, age: Long, success: () -> Unit) {
        sendRequestInViewModel(
            profileRepo.improveUser(
                ImproveUserBean(
                    nickname,
                    null,
                    imageUrls.value.toMutableList(),
                    sexType.value.code,
                    age,
                    null,
                    true
                )
            )
        ) {
            onEach {
                success.invoke()
            }
        }
    }

    // Replaces the image list with the uploaded avatar URL.
    private fun emitAvatarUrl(avatar: String) {
        viewModelScope.launch {
            imageUrls.emit(listOf(avatar))
        }
    }

    /**
     * Turns the Uri into a File and uploads it with credentials from getOssSts; on success,
     * emitAvatarUrl stores the URL.
     */
    fun uploadAvatar(uri: Uri) {
        FileUploadHelper.uploadFile(
            this,
            baseRepo.getOssSts(),
            UriUtils.uri2File(uri),
            1,
            onSuccess = ::emitAvatarUrl
        )
    }
}

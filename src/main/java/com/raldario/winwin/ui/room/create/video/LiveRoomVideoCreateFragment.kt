/*
 * Runs the room-creation screen: the host sees a local camera preview through AgoraRtcManager,
 * picks a room type from two tabbed preview pages, sets a title, cover, announcement and revenue
 * share, then submits. initView builds the tabs and pager, initData starts the preview and
 * restores any values passed in arguments, and onViewsReady wires the buttons. onPostViewCreated
 * collects the view model flows that drive the cover image, the preview position, the
 * revenue-share button and the final hand-off. Cover images go from camera or gallery through a
 * square crop into viewModel.uploadCover, and the uploaded URL then comes back via coverUrlState.
 * The roomCreated flag, set only on a successful create, decides whether onDestroyView still has
 * to tear down the preview.
 */
package com.raldario.winwin.ui.room.create.video

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.KeyEvent
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.graphics.toColorInt
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.KeyboardUtils
import com.raldario.base.BaseFragment
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadCrossfade
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.setPagerOffscreenLimit
import com.raldario.base.ext.setStatusBarTopMargin
import com.raldario.base.ext.showToast
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.showDialog
import com.raldario.base.view.span.text.build
import com.raldario.faceunity.bytedance.BeautyModule
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomVideoCreateFragmentBinding
import com.raldario.winwin.model.room.LiveRoomCreatePreviewInfoBean
import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.service.LiveServiceProvider
import com.raldario.winwin.ui.room.create.revenue.LiveRoomRevenueShareSetDialogFragment
import com.raldario.winwin.ui.room.create.video.announcement.LiveRoomAnnouncementDialogFragment
import com.raldario.winwin.ui.room.create.video.type.LiveRoomBelraTraPreviewFragment
import com.raldario.winwin.ui.room.create.video.type.LiveRoomVideoPreviewFragment
import com.raldario.winwin.ui.web.PhotoSelectionDialog
import pager.TabPagerBinder
import app.rtc.AgoraRtcManager
import app.rtc.EngineConfigHelper
import com.yalantis.ucrop.UCrop
import room.view.LiveRoomViewBinder
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.launch

//创建房间
class LiveRoomVideoCreateFragment : BaseFragment<LiveRoomVideoCreateFragmentBinding>() {

    /**
     * Set only when liveRoomInfoFlow emits; onDestroyView reads it so the preview is not stopped a
     * second time after the create handler has already stopped it.
     */
    private var roomCreated = false
    private val viewModel by viewModels<LiveRoomVideoCreateViewModel>()

    /**
     * The preview contract returns a Bitmap and not a file, so it is saved as a JPEG at quality
     * 100 under a random UUID name in the app's external pictures folder; a null bitmap means the
     * capture was cancelled and nothing happens.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        if (bitmap == null) return@registerForActivityResult
        // 创建临时文件用于裁剪
        val tempFile = File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_${UUID.randomUUID()}.jpg")
        // use closes the stream even if compress throws, so the file is complete before the crop
        // screen reads it.
        FileOutputStream(tempFile).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        }
        // The crop activity gets a content URI from FileProvider; the authority built from the
        // package name must match the provider declared for the app.
        cropImage(
            FileProvider.getUriForFile(
                requireContext(),
                "${requireContext().packageName}.fileprovider",
                tempFile
            )
        )
    }

    /**
     * A null URI means the user left the picker without choosing, so no crop starts.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let { cropImage(it) }
    }

    /**
     * Only a RESULT_OK result with a non-null UCrop output URI starts the upload; cancelled or
     * failed crops are dropped silently.
     */
    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val croppedUri = UCrop.getOutput(data)
                croppedUri?.let {
                    viewModel.uploadCover(it)
                }
            }
        }
    }

    /**
     * Crops to a 1:1 square capped at 1000 by 1000, so a 3000 by 2000 photo comes back no larger
     * than 1000 by 1000; the output goes to cacheDir under a millisecond timestamp name and the
     * result returns through cropLauncher.
     */
    private fun cropImage(sourceUri: Uri) {
        // 创建裁剪后的临时文件
        val destinationUri = Uri.fromFile(
            File(requireContext().cacheDir, "${System.currentTimeMillis()}.jpg")
        )

        // 配置裁剪选项
        val options = UCrop.Options().apply {
            // Bottom controls are hidden and the toolbar widgets and active controls share the
            // primary color.
            setHideBottomControls(true)
            setToolbarTitle(ResourcesHelper.getString2(R.string.app_name))
            val toolbarColor = ResourcesHelper.getColor(R.color.color_primary)
            setToolbarWidgetColor(toolbarColor)
            setActiveControlsWidgetColor(toolbarColor)
        }

        // 启动裁剪
        UCrop.of(sourceUri, destinationUri)
            .withAspectRatio(1f, 1f)  // 设置裁剪比例为1:1
            .withMaxResultSize(1000, 1000)  // 设置最大输出尺寸
            .withOptions(options)
            .start(requireContext(), cropLauncher)
    }

    /**
     * Lazy, so the beauty panel stub is inflated and bound to the beauty helper only on the first
     * tap of ivBeauty, and later taps reuse the same view.
     */
    private val beautyView by lazy {
        with(LiveRoomViewBinder) {
            binding.previewStubBeauty.initBeautyView { view ->
                BeautyModule.helper.bindView(BeautyModule.BindViewPar(childFragmentManager, view))
            }
        }
    }

    override fun onViewsReady() {
        super.onViewsReady()
        // Hides the keyboard on every editor action; it reports the event as handled only for an
        // Enter key event, and for IME actions the event is null so it returns false.
        binding.etTitle.setOnEditorActionListener { _, _, event ->
            KeyboardUtils.hideSoftInput(binding.etTitle)
            event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
        setOnClick(binding.ivBack) {
            activity?.finish()
        }

        setOnClick(binding.ivBeauty) {
            beautyView.show()
        }

        setOnClick(binding.ivAnnouncement) {
            showDialog(
                LiveRoomAnnouncementDialogFragment(),
                childFragmentManager
            )
        }
        // The camera path is launched from permissionCallback and the gallery path from
        // confirmCallback; both end in cropImage and then the upload.
        setOnClick(binding.rlUploadCover) {
            val dialog = PhotoSelectionDialog()
            dialog.permissionCallback = {
                takePicture.launch(null)
            }
            dialog.confirmCallback = {
                pickImage.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            }
            showDialog(dialog, childFragmentManager, true, "WebPhotoSelectionDialogFragment")
        }

        // Checks run in order and each failure stops the submit: a blank title shows a toast, a
        // blank announcement opens the announcement dialog, and a multi-seat video room with
        // revenue share switched on but no rate set opens the revenue share dialog. The title is
        // passed untrimmed.
        setOnClick(binding.tvSubmit) {
            val title = binding.etTitle.text?.toString()
            if (title.isNullOrBlank()) {
                showToast(ResourcesHelper.getString2(R.string.str_room_please_enter_the_title))
                return@setOnClick
            }
            // announcement is filled either from the preview info in initData or by the
            // announcement dialog.
            if (viewModel.announcement.isNullOrBlank()) {
                binding.ivAnnouncement.callOnClick()
                return@setOnClick
            }
            when (val roomType = viewModel.roomType.value) {
                RoomType.Empty -> {}
                is RoomType.Video -> {
                    when (roomType.subType) {
                        RoomType.VideoSubType.VIDEO_SEAT_1 -> {
                            //高清聊天 1人
                        }

                        RoomType.VideoSubType.VIDEO_SEAT_4,
                        RoomType.VideoSubType.VIDEO_SEAT_6,
                        RoomType.VideoSubType.VIDEO_SEAT_9,
                        RoomType.VideoSubType.VIDEO_SEAT_12,
                        RoomType.VideoSubType.VIDEO_SEAT_16 -> {
                            //高清聊天 多人
                            viewModel.revenueShareInfo?.let {
                                // When revenueShareInfo is null this check is skipped and the room
                                // is created without it.
                                if (it.hiChatShareSwitch && !it.hiChatShareRateSet) {
                                    binding.ivRevenueShare.callOnClick()
                                    return@setOnClick
                                }
                            }
                        }
                    }

                }
                is RoomType.Voice -> {}
                null, is RoomType.Other -> {}
            }
            viewModel.createRoom(title)
        }

        setOnClick(binding.ivRevenueShare) {
            showDialog(LiveRoomRevenueShareSetDialogFragment(), childFragmentManager)
        }

    }

    /**
     * Read fresh from arguments on each access; null when the fragment was made without
     * newInstance or with a null bean.
     */
    private val previewInfo: LiveRoomCreatePreviewInfoBean?
        get() = arguments?.getParcelable<LiveRoomCreatePreviewInfoBean>("liveRoomCreatePreviewInfoBean")


    /**
     * The collectors run in the fragment's lifecycleScope, so each keeps collecting until the
     * fragment itself is destroyed.
     */
    override fun onPostViewCreated() {
        super.onPostViewCreated()
        lifecycleScope.launch {
            // A null location leaves the preview surface where it is.
            viewModel.hostVideoViewLocationFlow.collect { hostVideoViewLocation ->
                hostVideoViewLocation?.let {
                    binding.hostSurfaceViewPreview.apply {
                        x = it.x
                        y = it.y
                        // Assigning layoutParams again makes the view lay out with the new width
                        // and height.
                        layoutParams = layoutParams.apply {
                            width = it.width
                            height = it.height
                        }
                        invalidate()
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.roomType.collect {
                // Hidden on every emission first, so the button shows only for the 4 to 16 seat
                // video types and only when hiChatShareSwitch is true.
                binding.ivRevenueShare.isGone = true
                when (it) {
                    RoomType.Empty -> {}
                    is RoomType.Video -> {
                        when (it.subType) {
                            RoomType.VideoSubType.VIDEO_SEAT_1 -> {
                                //高清聊天 1人
                            }

                            RoomType.VideoSubType.VIDEO_SEAT_4,
                            RoomType.VideoSubType.VIDEO_SEAT_6,
                            RoomType.VideoSubType.VIDEO_SEAT_9,
                            RoomType.VideoSubType.VIDEO_SEAT_12,
                            RoomType.VideoSubType.VIDEO_SEAT_16 -> {
                                //高清聊天 多人
                                binding.ivRevenueShare.isVisible =
                                    viewModel.revenueShareInfo?.hiChatShareSwitch == true
                            }
                        }

                    }
                    is RoomType.Voice -> {}
                    null, is RoomType.Other -> {}
                }
            }
        }
        lifecycleScope.launch {
            viewModel.coverUrlState.collect {
                // Null or empty URLs are ignored, so an earlier cover stays on screen.
                if (!it.isNullOrEmpty()) {
                    binding.ivRoomCover.loadCrossfade(it)
                    binding.tvUploadCover.isVisible = true
                }
            }
        }
        lifecycleScope.launch {
            // Preview is stopped and the local view detached before the activity finishes, and
            // only then is the room info passed to LiveServiceProvider.
            viewModel.liveRoomInfoFlow.collect {
                roomCreated = true
                AgoraRtcManager.stopLocalPreview()
                AgoraRtcManager.setupLocalVideo2(null)
                activity?.finish()
                LiveServiceProvider.onRoomCreated(it)
            }
        }
    }

    /**
     * Two pages are built, with tab labels and fragments kept in the same list order.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.ivBack.setStatusBarTopMargin()
        binding.liveTab.setStatusBarTopMargin()

        binding.tvSubmit.text = "Go Live".build(
            "#8000B3".toColorInt(),
            2f.dpToPx()
        )


        val fragments = mutableListOf<Pair<String, Fragment>>()
        fragments.add(
            Pair(
                first = ResourcesHelper.getString2(R.string.str_room_video),
                second = LiveRoomVideoPreviewFragment()
            )
        )
        fragments.add(
            Pair(
                first = ResourcesHelper.getString2(R.string.str_room_high_chat),
                second = LiveRoomBelraTraPreviewFragment()
            )
        )

        // One TextView per page, added in list order, so tab i always belongs to page i.
        fragments.forEachIndexed { _, pair ->
            binding.liveTab.addView(TextView(context).apply {
                text = pair.first
                gravity = Gravity.CENTER
                setPadding(15.dpToPxInt(), 0, 15.dpToPxInt(), 0)
            })
        }

        // Swiping is off, so pages change only through the tabs bound by TabPagerBinder; the
        // offscreen limit equals the page count so both pages stay alive.
        binding.vpRoomType.isUserInputEnabled = false
        binding.vpRoomType.setPagerOffscreenLimit(fragments.size)
        binding.vpRoomType.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int  = fragments.size

            // Hands back the instance made above, so a position always maps to that same fragment
            // object.
            override fun createFragment(position: Int): Fragment = fragments[position].second
        }
        TabPagerBinder.bind(binding.vpRoomType, binding.liveTab, false)
    }

    override fun initData() {
        super.initData()
        // Posted so it runs after the surface view is attached and laid out; the HD encoder config
        // is set before the view is bound and the preview starts.
        binding.hostSurfaceViewPreview.post {
            val rtcManager = AgoraRtcManager
            val videoEncoderConfig = EngineConfigHelper.createHdVideoConfig()
            rtcManager.setVideoEncoderConfig(videoEncoderConfig)
            rtcManager.setupLocalVideo2(binding.hostSurfaceViewPreview)
            rtcManager.startLocalPreview()
        }
        // Restores an earlier draft: cover URL, announcement with null turned into an empty
        // string, title text and revenue share info.
        previewInfo?.let {
            lifecycleScope.launch {
                viewModel.coverUrlState.value = it.coverUrl
                viewModel.announcement = it.announcement ?: ""
                binding.etTitle.setText(it.title)
                viewModel.revenueShareInfo = it.hiChatShareInfo
            }
        }
    }

    /**
     * Without a created room the preview is stopped and the local view detached here; after a
     * create, the liveRoomInfoFlow handler has already done this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (!roomCreated) {
            AgoraRtcManager.stopLocalPreview()
            AgoraRtcManager.setupLocalVideo2(null)
        }
    }

    companion object {
        /**
         * A null bean is stored as is, so previewInfo stays null and initData restores nothing.
         */
        fun newInstance(liveRoomCreatePreviewInfoBean: LiveRoomCreatePreviewInfoBean?): LiveRoomVideoCreateFragment {
            val fragment = LiveRoomVideoCreateFragment()
            val args = Bundle()
            args.putParcelable("liveRoomCreatePreviewInfoBean", liveRoomCreatePreviewInfoBean)
            fragment.arguments = args
            return fragment
        }
    }
}

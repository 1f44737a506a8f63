/*
 * Shows a dialog for editing an existing live room's theme, notice text and cover image. Theme
 * tabs are built from the create view model's themeList flow, and each selection swaps a video or
 * game child fragment into the gameplay container. The submit button builds a parameter map and
 * passes it through voice-game, room-type and video-subtype checks before roomInfoModify runs,
 * which dismisses the dialog on success. A cover change goes from camera or picker through UCrop,
 * and the cropped file is uploaded through the view model. The view model's coverUrl flow then
 * reloads the image.
 */
package com.raldario.winwin.ui.room.create

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FragmentUtils
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadRounded
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.showToast
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.showFragment
import com.raldario.winwin.R
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.databinding.LiveRoomEditDialogFragmentBinding
import com.raldario.winwin.model.room.LiveRoomInfo
import com.raldario.winwin.model.room.LiveRoomThemeBean
import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.ui.room.create.theme.game.LiveRoomGameSelectionFragment
import com.raldario.winwin.ui.room.create.theme.video.VideoThemeFragment
import com.raldario.winwin.ui.web.PhotoSelectionDialog
import com.yalantis.ucrop.UCrop
import app.base.dialog.BaseBindingDialogFragment
import tipdialog.showTipDialogWithFragment
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.launch

class LiveRoomEditDialogFragment : BaseBindingDialogFragment<LiveRoomEditDialogFragmentBinding>() {

    /**
     * Scoped to this dialog, so the theme list, createInfo and cover URL live only as long as the
     * dialog does.
     */
    val viewModel by viewModels<LiveRoomCreateViewModel>()

    /**
     * Read from the arguments on every access. It is null when show was called without info, which
     * leaves roomId null in the request and makes every topic count as a type change.
     */
    val roomInfo: LiveRoomInfo.RoomInfo? get() = arguments?.getParcelable(KEY_ROOM_INFO)

    /**
     * Resolved through BelraTraViewModelLazy, so this may be the instance owned by an enclosing
     * LiveRoomFragment. NONE is used because it is only touched on the main thread.
     */
    private val belraTraViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        BelraTraViewModelLazy(ownerProducer = { this })
    )

    companion object {
        private const val KEY_ROOM_INFO = "roomInfo"

        // Puts info into the arguments rather than a field so it is still there after the fragment
        // is recreated. cancelable and tag are passed on to showFragment.
        fun show(
            info: LiveRoomInfo.RoomInfo? = null,
            manager: FragmentManager,
            cancelable: Boolean = true,
            tag: String = "LiveRoomEditDialogFragment"
        ) {
            val fragment = LiveRoomEditDialogFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(KEY_ROOM_INFO, info)
            }
            showFragment(
                fragment,
                manager,
                cancelable,
                tag
            )
        }
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // Portrait and landscape get fixed dp sizes converted for the current density, for example
        // 345 by 481 dp in portrait.
        if (isPortrait()) {
            window?.setLayout(345.dpToPxInt(), 481.dpToPxInt())
        } else {
            window?.setLayout(617.dpToPxInt(), 302.dpToPxInt())
        }
        // 背景变暗
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    @SuppressLint("SetTextI18n")
    override fun onSetupViews() {
        super.onSetupViews()
        binding.ivClose.setOnClick { dismissAllowingStateLoss() }
        binding.etRoomNotice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The counter shows the current length against 100, so typing 37 characters
                // displays 37/100.
                binding.tvRoomNoticeSize.text = "${binding.etRoomNotice.text?.length}/100"
            }
        })

        binding.tabRoomTheme.configTabLayoutConfig {
            // fromView is the previously selected tab. It gets the unselected background and loses
            // its shadow before the new tab receives the green style.
            onSelectViewChange = { fromView, selectViewList, reselect, fromUser ->
                fromView?.let {
                    val tv = it as? TextView
                    tv?.setBackgroundResource(R.drawable.bg_bnt_0c003e_h28)
                    tv?.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
                }
                selectViewList.first().let {
                    val tv = it as? TextView
                    tv?.setBackgroundResource(R.drawable.bg_bnt_green_h28)
                    tv?.setShadowLayer(3f, 0f, 1f, "#ff184f18".toColorInt())

                }
                val bean = selectViewList.first().tag as? LiveRoomThemeBean
                bean?.let {
                    if (it.topicType == "VIDEO") {
                        FragmentUtils.replace(
                            childFragmentManager,
                            VideoThemeFragment.newInstance(bean),
                            R.id.fragmentContainerViewRoomGameplay
                        )
                    } else {
                        FragmentUtils.replace(
                            childFragmentManager,
                            LiveRoomGameSelectionFragment.newInstance(bean),
                            R.id.fragmentContainerViewRoomGameplay
                        )
                    }
                }
            }
        }

        // Tapping the cover image does the same as tapping the replace label.
        binding.ivCover.setOnClick { binding.tvReplaceCover.callOnClick() }
        binding.tvReplaceCover.setOnClick {
            showFragment(
                PhotoSelectionDialog().also {
                    // permissionCallback opens the camera preview and confirmCallback opens the
                    // image-only picker. Both paths end in startCrop.
                    it.permissionCallback = {
                        takePictureLauncher.launch(null)
                    }
                    it.confirmCallback = {
                        pickImageLauncher.launch(
                            PickVisualMediaRequest(
                                ActivityResultContracts.PickVisualMedia.ImageOnly
                            )
                        )
                    }
                },
                childFragmentManager,
                true,
                "WebPhotoSelectionDialogFragment"
            )
        }
        binding.tvCreateRoom.setOnClick {
            // Without a tagged current tab, the click does nothing.
            val currentItem =
                binding.tabRoomTheme.currentItemView?.tag as? LiveRoomThemeBean ?: return@setOnClick
            val topicType = currentItem.topicType ?: ""
            // roomTopic and announcement are always sent. The checks below may add roomSubType and
            // gameId before the request goes out.
            val param = mutableMapOf<String, String?>(
                "roomTopic" to (currentItem.topicCode ?: ""),
                "roomId" to roomInfo?.roomId,
                "announcement" to binding.etRoomNotice.text.toString().trim()
            )

            val doCreate: () -> Unit = {
                viewModel.roomInfoModify(param) {
                    showToast(ResourcesHelper.getString(R.string.str_modified_successfully))
                    dismissAllowingStateLoss()
                }
            }

            // Only VOICE and VIDEO topics submit, so any other topic type makes the click a no-op.
            // VOICE checks the game before the type change, while VIDEO confirms the type before
            // checking the subtype.
            if (topicType == "VOICE") {
                checkVoiceGame(param) {
                    checkRoomTypeThen(topicType, doCreate)
                }
            } else if (topicType == "VIDEO") {
                checkRoomTypeThen(topicType) {
                    checkVideoSubType(param, doCreate)
                }
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Each flow needs its own coroutine because collect suspends, and a second collect in the
        // same block would never start.
        lifecycleScope.launch {
            viewModel.themeList.collect { resource ->
                if (resource is UiState.Success) {
                    val list = resource.data
                    if (list != null) {
                        onThemeListLoaded(list)
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.coverUrl.collect {
                binding.ivCover.loadRounded(
                    it,
                    8f.dpToPx
                )
            }
        }
    }

    private fun onThemeListLoaded(list: List<LiveRoomThemeBean>) {
        // Clearing first stops a repeated emission from stacking duplicate tabs.
        binding.tabRoomTheme.removeAllViews()

        // Add TabItems
        list.forEach { item ->
            binding.tabRoomTheme.addView(TextView(context).apply {
                text = item.topicDesc
                tag = item
                gravity = Gravity.CENTER
                minWidth = 110.dpToPxInt()
                setPadding(20.dpToPxInt(), 0, 20.dpToPxInt(), 0)
                setBackgroundResource(R.drawable.bg_bnt_0c003e_h28)
                typeface = Typeface.create(
                    ResourcesCompat.getFont(
                        context,
                        com.raldario.base.R.font.asap_bold
                    ), Typeface.BOLD
                )
            })
        }
        // Preselects the room's current topic. post defers setCurrentItem until the layout has
        // taken in the new children. If the topic is not in the list, no tab is selected and no
        // child fragment is loaded.
        val index =
            list.indexOfFirst { it.topicCode == roomInfo?.roomTopic }
        if (index != -1) {
            binding.tabRoomTheme.post {
                binding.tabRoomTheme.setCurrentItem(index)
            }
        }
    }


    @SuppressLint("SetTextI18n")
    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        // Copies the argument room into the view model. Setting coverUrl drives the cover image
        // through the collector in initObserve.
        viewModel.roomInfo = roomInfo
        binding.etRoomNotice.setText(roomInfo?.announcement)
        binding.tvRoomNoticeSize.text = "${binding.etRoomNotice.text?.length}/100"
        viewModel.coverUrl.value = roomInfo?.coverUrl
    }

    /**
     * A type change needs confirmation first. doCreate runs only from the handler given to
     * setConfirmButton. With no roomInfo every type counts as a change.
     */
    fun checkRoomTypeThen(topicType: String?, doCreate: () -> Unit) {
        if (topicType != roomInfo?.roomType) {
            showTipDialogWithFragment {
                setTitleRes(R.string.str_room_edit_change_type)
                setConfirmButton { doCreate() }
            }
        } else {
            doCreate()
        }
    }

    fun checkVideoSubType(param: MutableMap<String, String?>, doCreate: () -> Unit) {
        val targetSubType = viewModel.createInfo?.roomSubType
        val subType =
            RoomType.VideoSubType.fromCode(targetSubType) ?: return
        param["roomSubType"] = subType.code
        // The check applies only to an existing VIDEO room whose subtype changes. If
        // getMaiBitCount exceeds the target's requiredBitCount, a toast replaces the submit: a
        // count of 6 against a required 4 is blocked, while 4 against 4 goes through.
        if (roomInfo?.roomType == "VIDEO" && roomInfo?.roomSubType != subType.code) {
            if (belraTraViewModel.getMaiBitCount() > subType.requiredBitCount) {
                showToast(ResourcesHelper.getString(R.string.str_room_edit_change_video_type))
            } else {
                doCreate()
            }
        } else {
            doCreate()
        }
    }

    fun checkVoiceGame(param: MutableMap<String, String?>, doCreate: () -> Unit) {
        // A voice room needs createInfo to be present. A missing subtype or gameId is sent as an
        // empty string rather than blocking the submit.
        val targetSubType = viewModel.createInfo
        if (targetSubType != null) {
            param["roomSubType"] = targetSubType.roomSubType ?: ""
            param["gameId"] = targetSubType.gameId ?: ""
        } else {
            showToast(ResourcesHelper.getString(R.string.str_please_select_the_game))
            return
        }
        doCreate()
    }

    /**
     * The launchers are registered as field initialisers so registration happens before the
     * fragment starts, as the Activity Result API requires.
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            saveBitmapAndCrop(bitmap)
        }


    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let { startCrop(it) }
        }

    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == android.app.Activity.RESULT_OK) {
                // A cancelled crop or a missing result intent ends without an upload.
                UCrop.getOutput(result.data ?: return@registerForActivityResult)?.let { uri ->
                    viewModel.uploadCover(uri)
                }
            }
        }

    private fun saveBitmapAndCrop(bitmap: android.graphics.Bitmap?) {
        if (bitmap == null) return
        // Writes the bitmap as a quality-100 JPEG under a random name in app-specific external
        // pictures storage, then hands a content URI for it to UCrop.
        val file = File(
            requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "IMG_${UUID.randomUUID()}.jpg"
        ).also { file ->
            FileOutputStream(file).use {
                bitmap?.compress(
                    android.graphics.Bitmap.CompressFormat.JPEG,
                    100,
                    it
                )
            }
        }
        // The authority has to match a provider declared as packageName.fileprovider, otherwise
        // getUriForFile throws.
        val uri = FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().packageName}.fileprovider",
            file
        )
        startCrop(uri)
    }

    private fun startCrop(sourceUri: Uri) {
        // Output goes to cacheDir under a millisecond timestamp name. UCrop then limits the result
        // to a square of at most 1000 by 1000 pixels.
        val cacheFile = File(requireContext().cacheDir, "${System.currentTimeMillis()}.jpg")
        val destinationUri = android.net.Uri.fromFile(cacheFile)

        val uCrop = UCrop.of(sourceUri, destinationUri)
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(1000, 1000)

        val options = UCrop.Options().apply {
            setHideBottomControls(true)
            setToolbarTitle(ResourcesHelper.getString(R.string.app_name))
            setToolbarWidgetColor(
                ResourcesHelper.getColor(
                    R.color.color_primary
                )
            )
            setActiveControlsWidgetColor(ResourcesHelper.getColor(R.color.color_primary))
        }

        // Starting through cropLauncher delivers the result to that launcher's callback instead of
        // onActivityResult.
        uCrop.withOptions(options).start(requireContext(), cropLauncher)
    }

}

/*
 * A full-screen dialog that gathers a room theme, an announcement and a cover image, then asks the
 * view model to create a live room. initData requests preview info, and flows observed in
 * initObserve fill the theme tabs, the cover and the announcement text. Selecting a tab restyles
 * the tabs and swaps a child fragment into the gameplay container. The cover path runs from the
 * photo selection dialog, through either a camera preview bitmap saved to a file or a gallery URI,
 * into a square UCrop crop whose output is uploaded. On create, the selected tab's bean and the
 * view model's createInfo form the request map, and the success callback caches the room and
 * dismisses the dialog.
 */
package com.raldario.winwin.ui.room.create

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.angcyo.tablayout.DslTabLayoutConfig
import com.blankj.utilcode.util.FragmentUtils
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadRounded
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.showToast
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.showDialogFragment
import com.raldario.base.view.span.text.buildSpanText
import com.raldario.winwin.R
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.databinding.LiveRoomCreateDialogFragmentBinding
import com.raldario.winwin.model.room.LiveRoomThemeBean
import com.raldario.winwin.service.LiveServiceProvider
import com.raldario.winwin.ui.room.create.theme.game.LiveRoomGameSelectionFragment
import com.raldario.winwin.ui.room.create.theme.video.VideoThemeFragment
import com.raldario.winwin.ui.web.PhotoSelectionDialog
import com.yalantis.ucrop.UCrop
import app.base.dialog.BaseBindingDialogFragment
import java.io.File
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 【创建房间】弹窗
 */
@SuppressLint("SetTextI18n")
class LiveRoomCreateDialogFragment :
    BaseBindingDialogFragment<LiveRoomCreateDialogFragmentBinding>() {

    /**
     * Scoped to this fragment through viewModels, so the flows observed below and the data used on
     * create come from one instance.
     */
    val viewModel by viewModels<LiveRoomCreateViewModel>()

    override fun getPrimaryViews(): List<View>? = mutableListOf(binding.ivBack, binding.llRootInfo)

    /**
     * 配置 Window：背景变暗
     */
    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        window?.apply {
            // The base window setup runs first, then FLAG_DIM_BEHIND dims whatever sits behind the
            // dialog.
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun initListener() {
        super.initListener()

        binding.ivBack.setOnClick { dismissFragment() }

        binding.etRoomNotice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The counter shows the current length against 100, so 37 characters read
                // "37/100". It also updates when the announcement flow calls setText.
                binding.tvRoomNoticeSize.text = "${binding.etRoomNotice.text?.length}/100"
            }
        })

        // The block runs with the DslTabLayoutConfig as receiver and only wires the selection
        // callback.
        binding.tabRoomTheme.configTabLayoutConfig { configureTabLayout(this) }

        // The cover and the replace label both end in showCoverPicker.
        binding.ivCover.setOnClick { onCoverClick() }
        binding.tvReplaceCover.setOnClick { showCoverPicker() }
        binding.tvCreateRoom.setOnClick { onCreateRoomClick() }
    }


    override fun initObserve() {
        super.initObserve()
        // Only a Success state with non-null data builds tabs. Every other state is ignored, so a
        // failed load leaves the tab row empty.
        lifecycleScope.launch {
            // 监听主题列表数据
            viewModel.themeList.collect {
                when (it) {
                    is UiState.Success -> {
                        it.data?.let { data -> renderThemeTabs(data) }
                    }
                    else -> {}
                }
            }
        }

        lifecycleScope.launch {
            // 监听封面 URL
            viewModel.coverUrl.collect { url ->
                if (!url.isNullOrEmpty()) {
                    // Null or empty URLs are skipped, so the cover keeps its current image.
                    // Corners are rounded by 8dp.
                    binding.ivCover.loadRounded(url, 8f.dpToPx())
                }
            }
        }
        lifecycleScope.launch {
            viewModel.announcementFlow.collect {
                // setText also fires the TextWatcher above, which keeps the counter in line with
                // loaded text.
                binding.etRoomNotice.setText(it)
            }
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        // The title is turned into span text with a coloured 2dp stroke before it is shown.
        val text = ResourcesHelper.getString2(R.string.str_live_create_live_room).buildSpanText(
            spanColor = Color.parseColor("#3D0678"),
            strokeWidth = 2f.dpToPx()
        )
        binding.tvBar.text = text
    }

    /**
     * 重写此方法，告诉 BaseBindingDialogFragment 这是一个全屏弹窗
     */
    override fun isFullScreen(): Boolean = true

    override fun initData() {
        super.initData()
        // Starts the preview request. Its results arrive through the flows collected in
        // initObserve.
        viewModel.getRoomCreatePreviewInfo()
    }

    // ==========================================
    // UI 交互处理逻辑区
    // ==========================================

    private fun onCoverClick() {
        // callOnClick runs the label's own listener, so tapping the cover behaves exactly like
        // tapping the label.
        binding.tvReplaceCover.callOnClick()
    }

    fun showCoverPicker() {
        val dialogFragment = PhotoSelectionDialog()
        // The dialog's permissionCallback opens the camera and its confirmCallback opens the
        // gallery picker.
        dialogFragment.permissionCallback = { launchCamera() }
        dialogFragment.confirmCallback = { launchGalleryPicker() }
        showDialogFragment(
            dialogFragment,
            childFragmentManager,
            tag = "WebPhotoSelectionDialogFragment"
        )
    }

    private fun launchCamera() {
        // TakePicturePreview takes no input and returns a preview Bitmap, or null when the capture
        // is cancelled.
        takePictureLauncher.launch(null)
    }

    private fun launchGalleryPicker() {
        // ImageOnly limits the system picker to images.
        pickImageLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    private fun onCreateRoomClick() {
        // Nothing happens without a selected tab that carries a LiveRoomThemeBean tag. Without
        // createInfo, a toast asks the user to pick a game.
        val tabSelectBean =
            binding.tabRoomTheme.currentItemView?.tag as? LiveRoomThemeBean ?: return
        val createInfo = viewModel.createInfo ?: run {
            showToast(ResourcesHelper.getString2(R.string.str_please_select_the_game))
            return
        }
        // Null bean fields are sent as empty strings, and the announcement is trimmed first.
        viewModel.createLiveRoom(
            mutableMapOf(
                "roomTopic" to (tabSelectBean.topicCode ?: ""),
                "announcement" to binding.etRoomNotice.text.toString().trim(),
                "gameId" to (createInfo.gameId ?: ""),
                "roomSubType" to (createInfo.roomSubType ?: ""),
            )
        ) { roomInfo ->
            LiveServiceProvider.cacheRoomInfo(roomInfo)

            // The callback can suspend. It waits 500 ms after caching the room, then dismisses
            // with state loss allowed, so a dismiss after the state is saved does not throw.
            delay(500)
            dismissAllowingStateLoss()
        }
    }

    private fun dismissFragment() {
        dismissAllowingStateLoss()
    }

    fun renderThemeTabs(list: List<LiveRoomThemeBean>) {
        // Old tabs are cleared first, so a repeated emission replaces the tabs instead of adding
        // to them.
        binding.tabRoomTheme.removeAllViews()
        list.forEach {
            val tv = TextView(context).apply {
                text = it.topicDesc
                // The bean stored as the tag is read back on selection and when the room is
                // created.
                tag = it
                gravity = Gravity.CENTER
                minWidth = dpToPxInt(110)
                setPadding(dpToPxInt(20), 0, dpToPxInt(20), 0)
                setBackgroundResource(R.drawable.bg_bnt_purple_to_blue_h28)
                typeface = Typeface.create(
                    ResourcesCompat.getFont(context, com.raldario.base.R.font.asap_bold),
                    Typeface.BOLD
                )
            }
            binding.tabRoomTheme.addView(tv)
        }
    }

    private fun configureTabLayout(dslTabLayoutConfig: DslTabLayoutConfig) {
        // Forwards the layout's four callback arguments to onThemeTabSelected.
        dslTabLayoutConfig.onSelectViewChange = { view, selectViewList, b, b2 ->
            this@LiveRoomCreateDialogFragment.onThemeTabSelected(view, selectViewList, b, b2)
        }
    }

    /**
     * The code treats view as the tab that loses its selected style and the first entry of
     * selectViewList as the tab that gets the green, shadowed style.
     */
    private fun onThemeTabSelected(
        view: View?,
        selectViewList: List<View>,
        reselect: Boolean,
        fromUser: Boolean
    ) {
        if (view is TextView) {
            view.setBackgroundResource(R.drawable.bg_bnt_purple_to_blue_h28)
            view.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
        }
        val firstView = selectViewList.first()
        if (firstView is TextView) {
            firstView.setBackgroundResource(R.drawable.bg_bnt_green_h28)
            firstView.setShadowLayer(3f, 0f, 1f, Color.parseColor("#ff184f18"))
        }

        val tag = selectViewList.first().tag as? LiveRoomThemeBean
        tag?.let {
            // A topicType of "VIDEO" opens the video fragment. Any other value, null included,
            // opens game selection. replace keeps a single child in the container.
            val fragment = if (it.topicType == "VIDEO") {
                VideoThemeFragment.newInstance(it)
            } else {
                LiveRoomGameSelectionFragment.newInstance(it)
            }
            FragmentUtils.replace(childFragmentManager, fragment, R.id.fragmentContainerViewRoomGameplay)
        }
    }

    // ==========================================
    // 裁剪与相机逻辑区
    // ==========================================

    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            saveBitmapAndCrop(bitmap)
        }

    /**
     * A cancelled pick yields a null URI, and onGalleryResult ignores it.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            onGalleryResult(uri)
        }

    /**
     * Receives UCrop's activity result, started from startCrop.
     */
    private val cropResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCropResult(result)
        }

    private fun onGalleryResult(uri: Uri?) {
        if (uri != null) startCrop(uri)
    }

    private fun onCropResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Cancelled or failed crops, which are not RESULT_OK, and results with no output URI
            // are dropped without an upload.
            val resultUri = result.data?.let { UCrop.getOutput(it) }
            if (resultUri != null) {
                viewModel.uploadCover(resultUri)
            }
        }
    }

    private fun saveBitmapAndCrop(bitmap: android.graphics.Bitmap?) {
        // 取消拍照时没有图片，不进入裁剪
        if (bitmap == null) return
        // The file goes in the app's external pictures directory, and the random UUID name keeps
        // captures from overwriting each other.
        val file = File(
            requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "IMG_${UUID.randomUUID()}.jpg"
        )
        file.outputStream().use {
            // JPEG at quality 100. use closes the stream even if compress throws.
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, it)
        }
        // The authority "<packageName>.fileprovider" must match a provider declared for the app,
        // or getUriForFile throws.
        val uri = FileProvider.getUriForFile(
            requireContext(), "${requireContext().packageName}.fileprovider", file
        )
        startCrop(uri)
    }

    private fun startCrop(uri: Uri) {
        // The cropped output is written to the cache directory under a name taken from the current
        // time in milliseconds.
        val destinationUri =
            Uri.fromFile(File(requireContext().cacheDir, "${System.currentTimeMillis()}.jpg"))
        // The crop is locked to 1:1 and the result is capped at 1000×1000 pixels.
        val uCrop = UCrop.of(uri, destinationUri)
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(1000, 1000)

        val options = UCrop.Options()
        options.setHideBottomControls(true)
        options.setToolbarTitle(ResourcesHelper.getString2(R.string.app_name))
        options.setToolbarWidgetColor(ResourcesHelper.getColor(R.color.color_primary))
        options.setActiveControlsWidgetColor(ResourcesHelper.getColor(R.color.color_primary))
        // Starting through cropResultLauncher delivers the result to onCropResult.
        uCrop.withOptions(options).start(requireContext(), cropResultLauncher)
    }

    companion object {
        /**
         * Returns an instance with an empty arguments bundle.
         */
        fun newInstance(): LiveRoomCreateDialogFragment {
            return LiveRoomCreateDialogFragment().apply {
                this.arguments = Bundle()
            }
        }
    }
}

/*
 * Runs a profile setup form where the user sets a nickname, sex, birthday and avatar, then either
 * submits it to the view model or skips straight to the main screen. onReady wires the click and
 * text listeners. onViewsReady collects the view model's userInfo, imageUrls and sexType flows to
 * fill the views. An avatar comes from the camera or the gallery, passes through a square UCrop
 * step, and ends in viewModel.uploadAvatar. The birthday is kept only as text in three TextViews,
 * which submitProfile parses back into numbers.
 */
package com.raldario.winwin.ui.profile.set

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.raldario.base.BaseActivity
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.base.ext.setCompoundDrawables
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.setStatusBarTopMargin
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.TimeUtils
import com.raldario.base.utils.showDialog
import com.raldario.winwin.R
import com.raldario.winwin.databinding.ProfileAddUserInfoActivityBinding
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.service.MainServiceProvider
import com.raldario.winwin.ui.web.PhotoSelectionDialog
import com.yalantis.ucrop.UCrop
import app.ui.dialogs.setShadow
import ui.sexselect.SexSelectPopup
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

open class ProfileAddUserInfoActivity : BaseActivity<ProfileAddUserInfoActivityBinding>() {

    private val viewModel: ProfileAddUserInfoViewModel by viewModels()

    /**
     * Only tvSkip receives padding; a layout without that view yields an empty list.
     */
    override fun getPaddingViews(): List<View>? =
        binding.tvSkip?.let { listOf(it) } ?: emptyList()

    override fun onReady() {
        super.onReady()
        binding.apply {
            ivAvatar.setOnClick(onClick = ::showAvatarDialog)
            tvSkip?.setOnClick(onClick = ::skipSetup)
            tvSkipP?.setOnClick(onClick = ::skipSetupP)
            etUserName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                override fun afterTextChanged(editable: Editable?) = refreshSubmitState()
            })
            // The sex popup reads llSex's width, so it is set up at once only if the view is
            // already laid out with no pending layout; otherwise a one-shot layout listener waits
            // for the first layout.
            if (llSex.isLaidOut && !llSex.isLayoutRequested) {
                llSex.setupSexPopup()
            } else {
                llSex.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing the listener first keeps later layout passes from attaching the
                        // click handler again.
                        view.removeOnLayoutChangeListener(this)
                        binding.llSex.setupSexPopup()
                    }
                })
            }
            llBirthday.setOnClick(onClick = ::showBirthdayPicker)
            tvSubmit.setOnClick(onClick = ::submitProfile)
        }
    }

    override fun onViewsReady() {
        super.onViewsReady()
        // Each flow is collected in its own coroutine, so one collector never blocks another; all
        // of them stop when lifecycleScope ends.
        lifecycleScope.launch {
            viewModel.userInfo.collect { user ->
                binding.etUserName.setText(user?.nickname)
                // Writing sexType here also triggers the sexType collector below, which updates
                // the label, the drawable and possibly the placeholder avatar.
                viewModel.sexType.value = UserSexType.fromValue(user?.sex)
                val birthday = user?.birthday
                birthday?.let {
                    val (year, month, day) = TimeUtils.getYearMonthDay(birthday)
                    // The birthday is bound as plain numbers, the same form submitProfile parses
                    // with toIntOrNull.
                    bindBirthday(year.toString(), month.toString(), day.toString())
                } ?: run {
                    bindBirthday()
                }
                refreshSubmitState()
            }
        }
        lifecycleScope.launch {
            viewModel.imageUrls.collect { urls ->
                binding.ivAvatar.loadWithPlaceholder(urls.firstOrNull())
            }
        }
        lifecycleScope.launch {
            viewModel.sexType.collect { sexType ->
                binding.tvSex.text = sexType.label
                binding.tvSex.setCompoundDrawables(right = sexType.rightDrawableRes)
                // The placeholder is swapped only while no avatar URL exists, so picking a sex
                // never replaces a loaded picture.
                if (viewModel.imageUrls.value.isEmpty()) {
                    binding.ivAvatar.loadWithPlaceholder(sexType.placeholderRes)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvSkipP?.setStatusBarTopMargin(true)
        // The custom filter runs before the 20-character limit, so input with a space is dropped
        // before any length check.
        binding.etUserName.filters = arrayOf(InputFilter(::filterNameInput), InputFilter.LengthFilter(20))
        binding.tvSubmit.setShadow()
    }

    //<editor-fold desc="Profile setup actions">

    private fun skipSetup() = navigateHome()
    private fun skipSetupP() = navigateHome()

    private fun showAvatarDialog() {
        // permissionCallback opens the camera and confirmCallback opens the gallery; both routes
        // lead to startCrop.
        PhotoSelectionDialog().apply {
            permissionCallback = {
                launchCamera()
            }
            confirmCallback = {
                launchGallery()
            }
            showDialog(this, supportFragmentManager, true, "WebPhotoSelectionDialogFragment")
        }
    }

    private fun showBirthdayPicker() {
        BirthdayDialog().apply {
            setDate(
                this@ProfileAddUserInfoActivity.binding.tvYear.text.toString(),
                this@ProfileAddUserInfoActivity.binding.tvMonth.text.toString(),
                this@ProfileAddUserInfoActivity.binding.tvDay.text.toString()
            )
            // The dialog returns values with the year, month and day suffix strings attached;
            // removing them leaves only the digits for bindBirthday.
            setOnDateSelectedListener { year, month, day ->
                bindBirthday(
                    year = year.replace(ResourcesHelper.getString(R.string.str_common_year), ""),
                    month = month.replace(ResourcesHelper.getString(R.string.str_common_month), ""),
                    day = day.replace(ResourcesHelper.getString(R.string.str_common_day), "")
                )
            }
            showDialog(this, null)
        }
    }

    private fun submitProfile() {
        // A name made only of blanks passes the isNullOrEmpty check in refreshSubmitState, so it
        // is caught here and submission silently stops.
        if (binding.etUserName.text.toString().trim().isEmpty()) return
        viewModel.improveUser(
            nickname = binding.etUserName.text.toString().trim(),
            age = TimeUtils.toEpochSeconds(
                year = binding.tvYear.text.toString().toIntOrNull() ?: 0,
                month = binding.tvMonth.text.toString().toIntOrNull() ?: 0,
                day = binding.tvDay.text.toString().toIntOrNull() ?: 0
            ),
            success = {
                navigateHome()
            }
        )
    }

    private fun navigateHome() {
        MainServiceProvider.startMainActivity(null, this@ProfileAddUserInfoActivity)
    }

    //</editor-fold>

    //<editor-fold desc="Editor helpers">

    // Rejects input containing spaces or line breaks.
    private fun filterNameInput(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Returning an empty string discards the whole inserted chunk, while null keeps it
        // unchanged, so pasting "ab cd" inserts nothing at all.
        return if (source.contains(" ") || source.contains("\n")) "" else null
    }

    private fun bindBirthday(
        year: String? = null,
        month: String? = null,
        day: String? = null
    ) {
        binding.apply {
            // These dash strings are also what showBirthdayPicker passes to setDate when no date
            // has been chosen yet.
            tvYear.text = year ?: "- - - -"
            tvMonth.text = month ?: "- -"
            tvDay.text = day ?: "- -"
        }
    }

    private fun refreshSubmitState() {
        binding.tvSubmit.isEnabled = !binding.etUserName.text.isNullOrEmpty()
    }

    private fun LinearLayoutCompat.setupSexPopup() = setOnClick {
        // post defers opening to the view's message queue. The arrow turns to 180 degrees when the
        // popup opens and back to 0 in its callback.
        post {
            binding.ivSexArrow.animate().rotation(180f).setDuration(200).start()
            val anchor = this
            // The popup is as wide as the anchor. The negative y offset of measuredHeight makes it
            // open over the anchor rather than below it.
            SexSelectPopup.newSexSelect(
                anchor.context,
                viewModel.sexType.value,
                anchor.width
            ) { sexType ->
                binding.ivSexArrow.animate().rotation(0f).setDuration(200).start()
                // A null selection, such as a dismissal, leaves the current sex unchanged.
                sexType?.let { viewModel.sexType.value = it }
            }.showAsDropDown(anchor, 0, -anchor.measuredHeight)
        }
    }

    //</editor-fold>

    //<editor-fold desc="Camera and gallery">

    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            if (bitmap == null) return@registerForActivityResult
            // TakePicturePreview yields only a Bitmap, so it is written as a JPEG at quality 100
            // to a uniquely named file in the app's external pictures folder.
            val folder = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_${UUID.randomUUID()}.jpg")
            FileOutputStream(folder).use { stream ->
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            }
            // getUriForFile needs a FileProvider registered under this exact authority, or it
            // throws; the content URI lets UCrop read the file.
            val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", folder)
            startCrop(uri)
        }

    private fun launchCamera() {
        // TakePicturePreview takes no input, so null is the only argument.
        takePictureLauncher.launch(null)
    }

    private fun launchGallery() {
        pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * Launchers are created as property initializers so they are registered before the activity
     * starts, as the Activity Result API requires.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let { startCrop(it) }
        }

    private fun startCrop(uri: Uri) {
        // A timestamped name in cacheDir gives each crop its own output file.
        val destinationUri = Uri.fromFile(File(cacheDir, "${System.currentTimeMillis()}.jpg"))
        // The crop is fixed to a 1:1 ratio and at most 1000 by 1000 pixels.
        val crop = UCrop.of(uri, destinationUri)
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(1000, 1000)
        val options = UCrop.Options().apply {
            setHideBottomControls(true)
            setToolbarTitle(ResourcesHelper.getString(R.string.app_name))
            setToolbarWidgetColor(ResourcesHelper.getColor(R.color.color_primary))
            setActiveControlsWidgetColor(ResourcesHelper.getColor(R.color.color_primary))
        }
        // The result returns through cropLauncher rather than onActivityResult.
        crop.withOptions(options).start(this, cropLauncher)
    }

    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    val resultUri = UCrop.getOutput(data)
                    resultUri?.let {
                        // The avatar view changes only when imageUrls emits, not here.
                        viewModel.uploadAvatar(it)
                    }
                }
            }
        }

    //</editor-fold>
}

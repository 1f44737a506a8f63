package com.raldario.winwin.ui.profile.set

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.raldario.base.BaseActivity
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadRounded
import com.raldario.base.ext.screenHeight
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.setCompoundDrawables
import com.raldario.base.ext.setStatusBarTopMargin
import com.raldario.base.ext.showToast
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.TimeUtils
import com.raldario.base.utils.showDialog
import com.raldario.base.view.span.text.buildSpan
import com.raldario.winwin.R
import com.raldario.winwin.databinding.ProfileInfoEditActivityBinding
import com.raldario.winwin.databinding.UserAvatarPhotoItemBinding
import com.raldario.winwin.helper.ImagePicker
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.service.WebNavigator
import app.binding.adapter.BindingQuickAdapter
import app.binding.adapter.BindingQuickAdapter.QuickBindingViewHolder
import app.ui.dialogs.loadImage
import app.ui.dialogs.setShadow
import app.ui.dialogs.showImageViewer
import tipdialog.showTipDialogWithAct
import ui.sexselect.SexSelectPopup
import click.addOnThrottledChildClick as onItemChildClick
import click.setOnThrottledItemClick as onItemClick
import kotlinx.coroutines.launch

class ProfileInfoEditActivity : BaseActivity<ProfileInfoEditActivityBinding>() {

    private val viewModel by viewModels<ProfileInfoEditViewModel>()

    private val avatarAdapter by lazy {
        UserAvatarPhotoAdapter()
    }
    private val imagePicker = ImagePicker.create(this)

    override fun onReady() {
        super.onReady()
        binding.ivBack?.setOnClick {
            finish()
        }
        binding.ivPhotoAdd.setOnClick {
            // The limit of 9 applies only to album photos; the avatar upload through tvUpload is
            // not counted against it.
            if (avatarAdapter.items.size >= maxPhotoCount) {
                showToast(ResourcesHelper.getString(R.string.str_profile_album_restriction))
                return@setOnClick
            }
            pickImage(false)
        }
        binding.tvUpload.setOnClick {
            pickImage(true)
        }
        // Toggling isEditMode rebinds every row through its setter, so the remove icons appear or
        // disappear together.
        avatarAdapter.setOnItemLongClickListener{ _: BaseQuickAdapter<String, *>, _: View, _: Int ->
            avatarAdapter.isEditMode = !avatarAdapter.isEditMode
            return@setOnItemLongClickListener true
        }
        avatarAdapter.onItemChildClick(R.id.iv_remove) { adapter: BaseQuickAdapter<String, *>, _: View, position: Int ->
            showTipDialogWithAct {
                setTitleRes(R.string.str_profile_photo_deletion_tip)
                setConfirmButton {
                    // Only after the confirm button is pressed is the photo at this position
                    // removed and the save button's visibility re-derived.
                    adapter.removeAt(position)
                    hideKeyboard()
                    syncUserInfo()
                }
            }
        }
        avatarAdapter.onItemClick { adapter: BaseQuickAdapter<String, *>, _: View, position: Int ->
            val url = viewModel.getAvatarPath(adapter.items[position]);
            showImageViewer(url, supportFragmentManager)
        }

        // Nicknames may not contain spaces or line breaks
        binding.etNikeName.filters = arrayOf(
            InputFilter { source, _, _, _, _, _ ->
                if (source.contains(" ") || source.contains("\n")) {
                    ""
                } else null
            },
            InputFilter.LengthFilter(20)
        )

        // Every nickname edit writes back to the draft, so the save button tracks changes as they
        // are typed.
        binding.etNikeName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                syncUserInfo()
                refreshNicknameHint()
            }
        })

        binding.etDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                syncUserInfo()
            }
        })

        val doOpenSexSelect: () -> Unit = {
            val location = IntArray(2)
            binding.llSex.getLocationOnScreen(location)
            val statusBarHeight = dpToPxInt(254)
            val heightWithoutStatusBar = screenHeight() - location[1]
            val finalScroll = statusBarHeight - heightWithoutStatusBar
            if (finalScroll > 0) {
                binding.scContent.scrollBy(0, finalScroll)
            }
            binding.scContent.post {
                binding.ivSexArrow.animate()
                    .rotation(180f)
                    .setDuration(200L)
                    .start()
                val popup = SexSelectPopup.newEditSexSelect(
                    context = binding.llSex.context,
                    cur = UserSexType.fromCode(viewModel.draft.sex),
                    i = binding.llSex.measuredWidth,
                    selectCall = { type: UserSexType? ->
                        binding.ivSexArrow.animate()
                            .rotation(0f)
                            .setDuration(200L)
                            .start()
                        if (type != null) {
                            // A dismissal with no choice passes null and leaves the draft's sex
                            // unchanged.
                            viewModel.draft.sex = type.code
                            setupSex()
                            syncUserInfo()
                        }
                    }
                )
                // A y offset of minus the row's height moves the dropdown up so it covers the row
                // instead of sitting below it.
                popup.showAsDropDown(
                    binding.llSex,
                    0,
                    -binding.llSex.measuredHeight
                )
            }
        }

        // The click is only attached once the row has been laid out, because the popup uses its
        // measured width and height.
        if (binding.llSex.isLaidOut && !binding.llSex.isLayoutRequested) {
            binding.llSex.setOnClick(doOpenSexSelect)
        } else {
            binding.llSex.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    binding.llSex.setOnClick(doOpenSexSelect)
                }

            })
        }

        binding.llBirthday.setOnClick {
            val dlg = BirthdayDialog()
            val date = TimeUtils.getYearMonthDay(viewModel.draft.birthday)

            // Month and day are padded to match the picker's two-digit values, so 5 becomes "05".
            dlg.setDate(
                date.first.toString(),
                date.second.toString().padStart(2, '0'),
                date.third.toString().padStart(2, '0')
            )
            // Picked values carry a unit suffix, which unitInt strips before the date is converted
            // to epoch seconds.
            dlg.setOnDateSelectedListener {year, month, day ->

                viewModel.draft.birthday = TimeUtils.toEpochSeconds(
                    year.unitInt(R.string.str_common_year),
                    month.unitInt(R.string.str_common_month),
                    day.unitInt(R.string.str_common_day))
                setBirthday()
                syncUserInfo()
            }
            showDialog(dlg, null)
        }

        binding.saveUserInfo.setOnClick {
            avatarAdapter.isEditMode = false
            syncUserInfo()
            // syncUserInfo hides the button when the nickname is blank or the draft matches the
            // user, and nothing is saved then.
            if (binding.saveUserInfo.visibility != View.VISIBLE) return@setOnClick

            // Hiding the button while the request runs stops a second tap from sending it again.
            binding.saveUserInfo.visibility = View.GONE
            viewModel.synchronizeUserInfo(viewModel.draft.toUpload()) { _ ->
                syncUserInfo()
                viewModel.getTaskItemCheckAction()
            }
        }
        binding.tvTaskUploadAvatarTip.setOnClick {
            // Any orientation other than portrait, including an unknown one, opens the landscape
            // path.
            if (resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) {
                WebNavigator.openWebPage("/task/portrait", null)
            } else {
                WebNavigator.openWebPage("/task/land", null)
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        lifecycleScope.launch {
            viewModel.taskItemCheckFlow.collect { evt ->
                if (evt.taskItemStatus == "IN_PROGRESS") {
                    binding.tvTaskUploadAvatarTip.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTitle?.setStatusBarTopMargin(true)
        binding.tvTitle?.let {
            it.text = ResourcesHelper.getString(R.string.str_profile_user_info).buildSpan(
                color = Color.parseColor("#3D0678"),
                maxTextLen = 2f.dpToPx(),
            )
        }
        binding.saveUserInfo.setShadow()
        binding.rvPhoto.adapter = avatarAdapter

        val dst = viewModel.draft

        binding.etNikeName.setText(dst.nickname)
        binding.etDesc.setText(dst.signature)
        binding.ivAvatar.loadImage(viewModel.getAvatarPath(dst.avatar))
        avatarAdapter.submitList(dst.avatars)
        setupSex()
        setBirthday()
        // This fills the counter and the save button state from the fields just set.
        syncUserInfo()
    }

    override fun initData() {
        super.initData()
        viewModel.getTaskItemCheckAction()
    }

    private fun hideKeyboard() {
        currentFocus?.let {
            it.clearFocus()
            KeyboardUtils.hideSoftInput(it)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun syncUserInfo() {
        // The nickname is trimmed before it is stored, but the signature is not, so its counter
        // includes spaces.
        val nickname = binding.etNikeName.text.toString().trim();
        val desc = binding.etDesc.text.toString();
        viewModel.draft.nickname = nickname
        viewModel.draft.signature = desc
        binding.tvDescSize.text = "${desc.length}/200"
        // The save button shows only when the nickname has non-whitespace text and the draft
        // differs from the loaded user.
        binding.saveUserInfo.visibility =
            if (nickname.isNotBlank() && viewModel.draft != viewModel.user) View.VISIBLE else View.GONE
    }

    private fun refreshNicknameHint() {
        val text = binding.etNikeName.text
        if (text.isNullOrEmpty()) {
            binding.etNikeName.setHint(R.string.str_profile_enter_nickname)
        } else {
            binding.etNikeName.hint = null
        }
        // Changing the hint can change the field's measured size, so a new layout is requested.
        binding.etNikeName.requestLayout()
    }

    private fun pickImage(isAvatar: Boolean) {
        // The keyboard is dismissed before the picker opens over it.
        hideKeyboard()
        imagePicker.pick(ActivityResultContracts.PickVisualMedia.ImageOnly, object : ImagePicker.Callback {
            override fun onPicked(uri: Uri) {
                super.onPicked(uri)
                viewModel.uploadAvatar(uri) { url ->
                    if (isAvatar) {
                        // A new avatar replaces the draft's avatar; any other upload goes to the
                        // album adapter.
                        viewModel.draft.avatar = url
                        binding.ivAvatar.loadImage(viewModel.getAvatarPath(url))
                    } else {
                        avatarAdapter.add(url)
                    }
                    syncUserInfo()

                    // A failure while scrolling is ignored because the photo has already been
                    // added.
                    try {
                        if (!isAvatar) {
                            binding.rvPhoto.scrollToPosition(avatarAdapter.itemCount -1)
                        }
                    }catch (_:Throwable){}
                }
            }
        })
    }

    fun setBirthday(date: Long = viewModel.draft.birthday) {
        val ymd = TimeUtils.getYearMonthDay(date)
        binding.tvYear.text = ymd.first.toString()
        binding.tvMonth.text = ymd.second.toString().padStart(2, '0')
        binding.tvDay.text = ymd.third.toString().padStart(2, '0')
    }

    fun setupSex(sex: UserSexType = UserSexType.fromCode(viewModel.draft.sex)) {
        binding.tvSex.text = sex.displayName
        // The sex icon is drawn on the left at 8dp.
        binding.tvSex.setCompoundDrawables(left = sex.icon, padding = dpToPxInt(8))
    }

    // Parses a picker value such as "1990<unit>" by stripping the unit suffix
    fun String.unitInt(res: Int): Int {
        val unit = ResourcesHelper.getString(res)
        // A value that still isn't numeric after the unit is stripped becomes 0. For example "05"
        // with the unit removed gives 5, and "ab" gives 0.
        return (if (endsWith(unit)) dropLast(unit.length) else this).toIntOrNull() ?: 0
    }

    /**
     * This is only read in click handlers, so declaring it after onReady is fine.
     */
    private val maxPhotoCount = 9

    inner class UserAvatarPhotoAdapter :
        BindingQuickAdapter<String, UserAvatarPhotoItemBinding>(
            UserAvatarPhotoItemBinding::inflate
        ) {

        /**
         * The setter refreshes every row, so changing the mode always redraws the whole list.
         */
        var isEditMode: Boolean = false
            @SuppressLint("NotifyDataSetChanged")
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        override fun onBindViewHolder(
            holder: QuickBindingViewHolder<UserAvatarPhotoItemBinding>,
            position: Int,
            item: String?
        ) {
            holder.binding.ivAvatar.loadRounded(viewModel.getAvatarPath(item), 8f.dpToPx())
            holder.binding.ivRemove.visibility = if (isEditMode) View.VISIBLE else View.GONE
        }

        override fun onBindViewHolder(
            holder: QuickBindingViewHolder<UserAvatarPhotoItemBinding>,
            position: Int,
            item: String?,
            payloads: List<Any>
        ) {
            // A bind with a payload only updates the remove icon; without one, the full bind
            // reloads the image as well.
            if (payloads.isNotEmpty()){
                holder.binding.ivRemove.isVisible = isEditMode
            }else {
                super.onBindViewHolder(holder, position, item, payloads)
            }
        }
    }
}

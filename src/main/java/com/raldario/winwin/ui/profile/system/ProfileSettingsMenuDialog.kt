/*
 * Builds a dropdown popup of five fixed entries, each with an icon, a title and an action, listed
 * in a RecyclerView. The popup is focusable, dismisses on outside touch and has a transparent
 * background. Tapping a row closes the popup, then runs that row's action. The inbox row comes
 * first, and its icon is selected while unreadCount is above zero. Its action calls the listener
 * registered through setOnResetListener before opening the notification centre. unreadCount is
 * fixed for the popup's lifetime, so a new count needs a new instance.
 */
package com.raldario.winwin.ui.profile.system

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.adapter.BindingQuickAdapter
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.ProfileSettingMenuItemBinding
import com.raldario.winwin.databinding.ProfileSettingsMenuDialogBinding
import com.raldario.winwin.service.ProfileServiceProvider

/**
 * 首页右上角设置下拉菜单：收件箱、联系我们、账号、设置、黑名单。
 * [unreadCount] 大于 0 时收件箱项显示为选中（有未读）。
 */
class ProfileSettingsMenuDialog(private val context: Context, private val unreadCount: Int) : PopupWindow(context) {

    /**
     * icon is a drawable resource id, and action runs after the popup has been dismissed.
     */
    private class MenuItem(val icon: Int, val title: String, val action: () -> Unit)

    private val binding = ProfileSettingsMenuDialogBinding.inflate(LayoutInflater.from(context))
    /**
     * This stays null until setOnResetListener is called; the inbox action then only opens the
     * notification centre.
     */
    private var onReset: (() -> Unit)? = null

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The order matters: the binder below marks position 0 with the unread state and hides the
        // divider of the last position.
        val items = listOf(
            MenuItem(R.mipmap.profile_setting_menu_inbox_ic, ResourcesHelper.getString2(R.string.str_main_inbox)) {
                // 打开收件箱即清掉未读
                onReset?.invoke()
                ProfileServiceProvider.startNotificationCenter(false)
            },
            MenuItem(R.mipmap.profile_setting_menu_contact_ic, ResourcesHelper.getString2(R.string.str_profile_setting_contact)) {
                ProfileMenuDialogFragment.show(ProfileMenuDialogFragment.CONTACT_TYPE)
            },
            MenuItem(R.mipmap.profile_setting_menu_account_ic, ResourcesHelper.getString2(R.string.str_profile_setting_account)) {
                ProfileMenuDialogFragment.show(ProfileMenuDialogFragment.ACCOUNT_TYPE)
            },
            MenuItem(R.mipmap.profile_setting_menu_settings_ic, ResourcesHelper.getString2(R.string.str_profile_setting_settings)) {
                ProfileMenuDialogFragment.show(ProfileMenuDialogFragment.SETTINGS_TYPE)
            },
            MenuItem(R.mipmap.profile_setting_menu_blacklist_ic, ResourcesHelper.getString2(R.string.str_profile_black_list)) {
                // The blacklist entry is the only action that takes the popup's context.
                ProfileServiceProvider.startBlacklist(context)
            },
        )
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.adapter = object : BindingQuickAdapter<MenuItem, ProfileSettingMenuItemBinding>(ProfileSettingMenuItemInflater) {
            override fun onBindViewHolder(holder: QuickBindingViewHolder<ProfileSettingMenuItemBinding>, position: Int, item: MenuItem?) {
                super.onBindViewHolder(holder, position, item)
                item ?: return
                holder.binding.iv.setImageResource(item.icon)
                // Only the inbox row at position 0 can show the unread state, and only when
                // unreadCount is above 0.
                holder.binding.iv.isSelected = position == 0 && unreadCount > 0
                holder.binding.tv.text = item.title
                // Example: with five items, positions 0 to 3 show a divider and position 4 does
                // not.
                holder.binding.vLine.isVisible = position < items.size - 1
                holder.binding.root.setOnClickListener {
                    // The popup is dismissed before the action runs, so any screen or dialog the
                    // action opens appears after the popup is gone.
                    dismiss()
                    item.action()
                }
            }
        }.apply { submitList(items) }
    }

    /**
     * Holds one listener; a later call replaces the earlier one. It must be set before the inbox
     * row is tapped for the reset to run.
     */
    fun setOnResetListener(listener: () -> Unit) {
        onReset = listener
    }
}

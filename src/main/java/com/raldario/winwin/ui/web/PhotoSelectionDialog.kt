/*
 * Shows a bottom-anchored choice dialog with three rows: the photograph row asks for camera
 * permission, the photo row confirms at once, and cancel just closes. Each path sets the private
 * granted flag before calling dismissAllowingStateLoss. onDismiss then hands that flag to
 * dismissCallback, so the caller learns whether the dialog closed through a successful choice. The
 * public title and callback properties are only read later, so they are assigned before the dialog
 * is shown.
 */
package com.raldario.winwin.ui.web

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import app.base.dialog.BaseBindingDialogFragment
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils
import com.raldario.base.ext.ToastExt
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.databinding.WebDialogFragmentPhotoSelectionBinding

class PhotoSelectionDialog : BaseBindingDialogFragment<WebDialogFragmentPhotoSelectionBinding>() {

    var title: String? = null

    var permissionCallback: (() -> Unit)? = null

    var confirmCallback: (() -> Unit)? = null

    var dismissCallback: ((Boolean) -> Unit)? = null

    private var granted = false

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // Portrait spans the full width, while landscape uses a fixed width of 692 dp converted to
        // pixels.
        if (isPortrait()) {
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            window?.setLayout(
                692.dpToPxInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        setOnClick(binding.llPhotograph) {
            requestCameraPermission()
        }
        setOnClick(binding.llPhoto) {
            confirmSelection()
        }
        setOnClick(binding.tvCancel) {
            cancelSelection()
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        // A null title leaves the layout's own text in place.
        title?.let { binding.tv1.text = it }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closing any other way reports false, because granted starts false and only the photo row
        // and a granted permission set it to true.
        dismissCallback?.invoke(granted)
    }

    private fun requestCameraPermission() {
        PermissionUtils.permission(Manifest.permission.CAMERA)
            .callback(PhotoPermissionListener(this))
            .request()
    }

    private fun confirmSelection() {
        confirmCallback?.invoke()
        // The flag is set before dismissing so that onDismiss reads the final value.
        granted = true
        dismissAllowingStateLoss()
    }

    private fun cancelSelection() {
        granted = false
        dismissAllowingStateLoss()
    }

    // 相机权限申请结果回调
    class PhotoPermissionListener(private val dialog: PhotoSelectionDialog) :
        PermissionUtils.SimpleCallback {
        override fun onGranted() {
            dialog.permissionCallback?.invoke()
            dialog.granted = true
            dialog.dismissAllowingStateLoss()
        }

        /**
         * On denial the dialog stays open and only a toast is shown.
         */
        override fun onDenied() {
            val message = Utils.getApp().resources.getString(R.string.str_common_permission_photo)
            ToastExt.showToast(message)
        }
    }

}

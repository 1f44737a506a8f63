/*
 * Wraps PermissionUtils requests in callbacks. requestPermissions asks for individual permissions
 * and requestPermissionsStrict for permission groups; both pass a grant to onGranted and a denial
 * to onDenied. With the default onDenied, a denial runs onDeniedExt and then shows a no-permission
 * toast.
 */
package app.ui.dialogs

import android.annotation.SuppressLint
import com.blankj.utilcode.util.PermissionUtils
import com.raldario.base.ext.showToast
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R

/**
 * 请求权限（普通）
 */
fun requestPermissions(
    permissionList: Collection<String>,
    onDeniedExt: () -> Unit = ::emptyCallback,
    onDenied: () -> Unit = {
        notifyNoPermission(onDeniedExt)
    },
    onGranted: () -> Unit,
) {
    // The collection is spread into varargs, and the outcome arrives through the callback after
    // request() starts.
    PermissionUtils.permission(*permissionList.toTypedArray())
        .callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                onGranted.invoke()
            }

            override fun onDenied() {
                onDenied.invoke()
            }
        }).request()
}

/** requestPermissions with the default denial handling. */
fun requestPermissionsDefaults(permissionList: Collection<String>, onGranted: () -> Unit) =
    requestPermissions(permissionList, onGranted = onGranted)

/**
 * A no-op default for onDeniedExt, so the default denial path only shows the toast.
 */
private fun emptyCallback() {
}

/**
 * onDeniedExt runs before the toast. It is ignored entirely when a caller passes its own onDenied.
 */
private fun notifyNoPermission(onDeniedExt: () -> Unit) {
    onDeniedExt.invoke()
    showToast(ResourcesHelper.string(R.string.str_common_permission_no_permission))
}

/**
 * 严格的权限请求，每次获取权限都需要重新请求一次
 */
@SuppressLint("WrongConstant")
fun requestPermissionsStrict(
    permissionList: Collection<String>,
    onDeniedExt: () -> Unit = ::emptyCallbackStrict,
    onDenied: () -> Unit = {
        notifyNoPermissionStrict(onDeniedExt)
    },
    onGranted: () -> Unit,
) {
    // Built with permissionGroup instead of permission; the callbacks and the default denial handling match
    // requestPermissions.
    PermissionUtils.permissionGroup(*permissionList.toTypedArray())
        .callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                onGranted.invoke()
            }

            override fun onDenied() {
                onDenied.invoke()
            }
        }).request()
}

private fun emptyCallbackStrict() {
}

private fun notifyNoPermissionStrict(onDeniedExt: () -> Unit) {
    onDeniedExt.invoke()
    showToast(ResourcesHelper.string(R.string.str_common_permission_no_permission))
}

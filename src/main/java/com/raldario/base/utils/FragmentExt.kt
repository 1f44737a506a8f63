/*
 * Helpers for fragments and dialogs. Most dialog helpers delegate to the full showDialog, which
 * picks a FragmentManager, de-duplicates by tag and commits with state loss allowed. The other
 * helpers add a fragment only when absent, dismiss dialogs and hide the keyboard.
 */
package com.raldario.base.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.FragmentUtils

/**
 * Looks for an existing fragment of the argument's class and replaces the container only when none
 * is found. The passed fragment is returned either way, even when it was not attached.
 */
fun FragmentManager.addFragmentIfAbsent(fragment: Fragment, container: Int): Fragment {
    val currentFragment = FragmentUtils.findFragment(this, fragment.javaClass)
    if (currentFragment == null) {
        FragmentUtils.replace(this, fragment, container)
    }
    return fragment
}

/**
 * Dismisses each DialogFragment held directly by the host activity's manager, allowing state loss;
 * dialogs in child managers are not reached. requireActivity throws if the fragment is detached.
 */
fun Fragment.dismissAllDialogs() {
    requireActivity().supportFragmentManager.fragments
        .filterIsInstance<DialogFragment>()
        .forEach { it.dismissAllowingStateLoss() }
}

fun FragmentManager.hasFragmentTag(tag: String): Boolean {
    return findFragmentByTag(tag) != null
}

fun showDialog(
    dialog: DialogFragment,
    manager: FragmentManager? = null,
    preventDuplicate: Boolean = true,
    tag: String? = null,
    allowStateLoss: Boolean = false,
    cancelable: Boolean? = null,
): Boolean {
    cancelable?.let { dialog.isCancelable = it }
    // Falls back to the top activity's manager when the given one cannot commit
    val fragmentManager = manager?.takeIf { it.isDestroyed.not() && (allowStateLoss || !it.isStateSaved) }
        ?: com.blankj.utilcode.util.ActivityUtils.getTopActivity().let { if (it is FragmentActivity) it.supportFragmentManager else null }
        ?: return false
    // The default tag is the class name, so with preventDuplicate a second dialog of the same
    // class is refused while the first is still added.
    val dialogTag = tag ?: dialog::class.java.name
    if (preventDuplicate && fragmentManager.findFragmentByTag(dialogTag) != null) return false
    // Commits asynchronously with state loss allowed, even when allowStateLoss is false; that flag
    // only affects which manager is chosen above.
    fragmentManager.beginTransaction().add(dialog, dialogTag).commitAllowingStateLoss()
    return true
}

fun DialogFragment.showDialog(manager: FragmentManager? = null, cancelable: Boolean = true, tag: String? = null): Boolean =
    showDialog(this, manager, tag = tag, cancelable = cancelable)

@JvmName("showDialogFragmentOf")
fun showDialogFragment(
    dialog: DialogFragment,
    manager: FragmentManager? = null,
    cancelable: Boolean = true,
    tag: String? = null
): Boolean = showDialog(dialog, manager, tag = tag, cancelable = cancelable)

fun DialogFragment.showDialogFragment(manager: FragmentManager? = null, cancelable: Boolean = true, tag: String? = null): Boolean =
    showDialog(this, manager, tag = tag, cancelable = cancelable)

@JvmName("showFragmentOf")
fun showFragment(dialog: DialogFragment, manager: FragmentManager? = null, cancelable: Boolean = true, tag: String? = null): Boolean =
    showDialog(dialog, manager, tag = tag, cancelable = cancelable)

/**
 * allowStateLoss also lets the dialog be added after the manager saved its state.
 */
fun DialogFragment.showFragment(manager: FragmentManager? = null, allowStateLoss: Boolean = true, tag: String? = null): Boolean =
    showDialog(this, manager, tag = tag, allowStateLoss = allowStateLoss)

fun hideKeyboard(fragment: Fragment) {
    fragment.activity?.let { com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(it) }
}

@JvmName("addFragmentIfAbsentTo")
fun addFragmentIfAbsent(manager: FragmentManager, fragment: Fragment, container: Int): Fragment =
    manager.addFragmentIfAbsent(fragment, container)

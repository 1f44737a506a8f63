/*
 * Shows dialog fragments through one FragmentManager and records their tags, so they can later be
 * dismissed one at a time or all together. Dismissal looks each fragment up by tag, so a tag whose
 * dialog is already gone does nothing.
 */
package com.raldario.winwin.ui.room.belratra.helper

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class DialogFragmentHelper(private val fragmentManager: FragmentManager) {

    /**
     * Tags are only ever added, never removed, so repeated shows with the same tag leave
     * duplicates in this list.
     */
    private val tags by lazy {
        mutableListOf<String>()
    }

    fun dismissAll() {
        tags.forEach { tag -> dismissByTag(tag) }
    }

    fun dismissByTag(tag: String) {
        (fragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /**
     * 弹窗 提出 公共函数
     */
    fun showDialog(
        dialogFragment: DialogFragment,
        tag: String,
        shouldRunCommitNow: Boolean = false,
    ) {
        with(fragmentManager) {
            // Any exception from show or commit is swallowed, and the tag is still recorded
            // afterwards.
            runCatching {
                if (shouldRunCommitNow) {
                    // This path adds the fragment itself and commits with state loss allowed, so
                    // it works even after the host's state is saved, where show's plain commit
                    // would throw.
                    beginTransaction().apply {
                        setReorderingAllowed(true)
                        add(dialogFragment, tag)
                    }.commitAllowingStateLoss()
                } else {
                    dialogFragment.show(this, tag)
                }
            }
            tags.add(tag)
        }
    }
}

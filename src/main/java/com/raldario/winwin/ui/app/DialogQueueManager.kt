/*
 * Shows DialogFragments one at a time in an activity. enqueue appends to a FIFO deque and calls
 * showNext, which adds the head dialog under its class name as tag. showNext also registers a
 * fragment lifecycle callback that clears dialogShowing and shows the next dialog once a fragment
 * with that tag is destroyed. When showNext finds the deque empty it calls finishQueue, which runs
 * the registered empty-queue callback at most once per registration.
 */
package com.raldario.winwin.ui.app

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 通用 DialogFragment 队列管理器
 *
 * 用于在 Activity 中管理多个 DialogFragment 的串行显示，
 * 当一个 Dialog 关闭后自动显示下一个。
 */
class DialogQueueManager(private val activity: FragmentActivity) {

    /** 待显示的弹窗队列 */
    private val dialogQueue2 = ArrayDeque<DialogFragment>()

    /** 是否正在显示弹窗 */
    private var dialogShowing = false

    /** 队列全部消费完毕后的回调 */
    private var onQueueEmptyCallback: (() -> Unit)? = null

    /** 队列是否已经触发过结束回调（防止重复触发） */
    private var queueFinished = false

    /**
     * 重置所有状态
     */
    fun clear() {
        dialogQueue2.clear()
        dialogShowing = false
        onQueueEmptyCallback = null
        queueFinished = false
    }

    /**
     * 设置队列全部消费完毕后的回调
     *
     * 注意：在调用此方法之前，请先完成所有 enqueue 操作。
     *
     * @param delayMs 延迟多少毫秒后检查队列是否为空，默认为 0（即时检查）。
     */
    fun setOnQueueEmptyCallback(delayMs: Long = 0L, callback: () -> Unit) {
        // 新一轮 callback 注册，重置完成标志
        queueFinished = false
        onQueueEmptyCallback = callback
        // 延迟后检查队列是否为空且当前无弹窗在显示
        activity.lifecycleScope.launch {
            delay(delayMs)
            // The delayed check handles a callback registered after the queue has already drained,
            // since finishQueue ran then with no callback. If a dialog is still showing, this
            // check does nothing and the callback fires once that dialog's destruction empties the
            // queue.
            if (dialogQueue2.isEmpty() && !dialogShowing) {
                finishQueue()
            }
        }
    }

    /**
     * 入队一个 DialogFragment，当前无弹窗显示时立即显示，
     * 否则加入队列等待。
     */
    fun enqueue(dialog: DialogFragment) {
        dialogQueue2.addLast(dialog)
        showNext()
    }

    /**
     * 显示下一个队列中的 DialogFragment（若当前无弹窗正在显示），
     * 队列为空时触发结束回调
     */
    private fun showNext() {
        if (dialogShowing) return
        val dialog = dialogQueue2.removeFirstOrNull()
        if (dialog == null) {
            finishQueue()
            return
        }
        // The tag is the class name, so two queued dialogs of the same class share one tag.
        val tag = dialog::class.java.name
        val fm = activity.supportFragmentManager

        // The dialog has already been removed from the deque and dialogShowing stays false, so
        // this dialog is never shown.
        if (activity.isFinishing || activity.isDestroyed) return
        dialogShowing = true

        // 注册 LifecycleCallback，在当前 DialogFragment 销毁后再显示下一个。
        val callback = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                // Matching is by tag only, so the destruction of any fragment carrying this
                // class-name tag advances the queue.
                if (f.tag == tag) {
                    fm.unregisterFragmentLifecycleCallbacks(this)
                    dialogShowing = false
                    showNext()
                }
            }
        }
        fm.registerFragmentLifecycleCallbacks(callback, false)

        // 若同一 tag 的 Fragment 已存在，则跳过
        val existing = fm.findFragmentByTag(tag)
        // A fragment already attached under this tag causes the popped dialog to be dropped and
        // the next one to be tried.
        if (existing != null) {
            fm.unregisterFragmentLifecycleCallbacks(callback)
            dialogShowing = false
            showNext()
            return
        }

        try {
            fm.beginTransaction()
                .add(dialog, tag)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
            dialogShowing = false
        }
    }

    /**
     * 队列消费完毕，触发 onQueueEmptyCallback
     */
    private fun finishQueue() {
        // Example: enqueue A then B, so A shows and B waits. When A is destroyed, B shows; when B
        // is destroyed, the deque is empty and execution lands here. The callback is invoked once
        // and then cleared.
        if (queueFinished) return
        queueFinished = true
        onQueueEmptyCallback?.invoke()
        onQueueEmptyCallback = null
    }
}

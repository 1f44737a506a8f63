package click

import android.os.SystemClock
import android.view.View
import androidx.annotation.IdRes
import com.chad.library.adapter4.BaseQuickAdapter

/** Clicks closer together than this to the last accepted one are dropped. */
const val ADAPTER_CLICK_INTERVAL = 500L

private class ClickGate(private val interval: Long) {
    private var last = -interval

    fun pass(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - last < interval) return false
        last = now
        return true
    }
}

/**
 * Item click on a BRVAH adapter that lets one click through per [interval]; the rest are dropped.
 */
fun <T : Any> BaseQuickAdapter<T, *>.setOnThrottledItemClick(
    interval: Long = ADAPTER_CLICK_INTERVAL,
    onClick: (adapter: BaseQuickAdapter<T, *>, view: View, position: Int) -> Unit
): BaseQuickAdapter<T, *> {
    val gate = ClickGate(interval)
    setOnItemClickListener { adapter, view, position ->
        if (gate.pass()) onClick(adapter, view, position)
    }
    return this
}

/**
 * Click on the child view [id] of each item, throttled like [setOnThrottledItemClick].
 */
fun <T : Any> BaseQuickAdapter<T, *>.addOnThrottledChildClick(
    @IdRes id: Int,
    interval: Long = ADAPTER_CLICK_INTERVAL,
    onClick: (adapter: BaseQuickAdapter<T, *>, view: View, position: Int) -> Unit
): BaseQuickAdapter<T, *> {
    val gate = ClickGate(interval)
    addOnItemChildClickListener(id) { adapter, view, position ->
        if (gate.pass()) onClick(adapter, view, position)
    }
    return this
}

/*
 * Connects an EffectPanel UI to the shared EffectManager. Panel callbacks are wrapped in
 * runOnEffectThread, which hands each apply step to BeautyEngine.runOnEngine; mirror changes call
 * the engine directly. bindView creates and wires the panel at once but attaches it only on the
 * view's next post. Until attachView stores the BindViewPar, showBoard and hideBoard do nothing.
 * When the observed lifecycle reaches onDestroy, the helper drops the panel and the binding and
 * unregisters itself.
 */
package com.raldario.faceunity.bytedance

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.board.EffectPanel
import com.dorratro.labcv.effect.model.EffectType
import com.raldario.faceunity.beauty.BeautyEngine
import com.raldario.rtc.R
import app.effect.EffectUtils
import com.dorratro.labcv.core.effect.EffectManager
import scene.ColorState
import scene.TreeNode

/**
 * 字节跳动美颜面板辅助类
 *
 * 生命周期：bindView → [show ↔ hide] → release
 */
class ByteDanceBeautyDialogHelper(
    val effectManager: EffectManager,
    val beautyApi: BeautyEngine,
) : EffectPanel.Callbacks,
    DefaultLifecycleObserver {

    // ---------- 私有状态 ----------
    private var effectPanel: EffectPanel? = null
    /**
     * Set only inside attachView, so it stays null between bindView and the posted attach, and
     * again after release.
     */
    private var bindViewPar: BeautyModule.BindViewPar? = null
    private var lifecycle: Lifecycle? = null

    /** 面板 Tab 列表 */
    private val tabList by lazy { TabList() }

    // ================================================================
    //  Binding & Lifecycle
    // ================================================================

    fun bindView(bindViewPar: BeautyModule.BindViewPar) {
        // Each call builds a new panel and overwrites the previous reference.
        effectPanel = EffectPanel().apply {
            initialize(BeautyModule.effectData, BeautyModule.beautyApi, tabList)
            setCallback(this@ByteDanceBeautyDialogHelper)
            // The empty-state flag is read once, at bind time.
            setEmptyState(EffectUtils.isEffectListEmpty())
        }

        // Attaching waits for the view's message queue. attachView requires effectPanel to still
        // be non-null when it runs, because of the !! there.
        bindViewPar.mView.post {
            attachView(bindViewPar)
        }
    }

    fun hideBoard() {
        bindViewPar?.mView?.hide()
    }

    private fun attachView(bindViewPar: BeautyModule.BindViewPar) {
        val view = bindViewPar.mView
        view.showEffectFragment(effectPanel!!, bindViewPar.fm)
        // If the view tree has no lifecycle owner, no observer is added and the onDestroy cleanup
        // never runs on its own.
        bindViewPar.mView.findViewTreeLifecycleOwner()?.lifecycle?.also {
            lifecycle = it
            it.addObserver(this)
        }
        this@ByteDanceBeautyDialogHelper.bindViewPar = bindViewPar
    }

    fun showBoard() {
        bindViewPar?.mView?.show()
    }

    fun release() {
        // The callback is cleared first so the panel stops calling into this helper. The lifecycle
        // observer stays registered; only onDestroy removes it.
        effectPanel?.setCallback(null)
        effectPanel = null
        bindViewPar = null
    }

    /** 交由美颜引擎执行操作 */
    private fun runOnEffectThread(block: () -> Unit) {
        beautyApi.runOnEngine(block)
    }

    /** 重置所有特效到默认状态 */
    fun resetEffects() {
        // The engine block is only scheduled here, and the panel resets right away without waiting
        // for it.
        runOnEffectThread {
            applyAllEffects()
        }
        effectPanel?.reset()
    }

    // ================================================================
    //  内部特效应用方法（经 runOnEffectThread 执行）
    // ================================================================

    private fun applyEffectPath(path: String?) {
        // A null path is sent as an empty string.
        effectManager.setEffectPath(path ?: "")
    }

    private fun applyIntensity(ratio: Float) {
        effectManager.setIntensity(ratio)
    }

    private fun applyEffectParams(index: Int, color: ColorState) {
        effectManager.setColor(index, color.red, color.green, color.blue, color.alpha)
    }

    /** 从 [BeautyModule.effectData] 读取默认状态并应用到引擎，最后清除特效路径。 */
    private fun applyAllEffects() {
        // Default names and values are replayed only while the engine reports mirror on; in every
        // case the effect path is then set to an empty string.
        if (beautyApi.isMirror()) { // 镜像状态下直接应用默认状态
            val defaults = BeautyModule.effectData.defaultEffects()
            val (objNames, objValues) = BeautyModule.effectData.toStringArrays(defaults)
            effectManager.setEffectNames(objNames, objValues)
            defaults.forEach { node ->
                val prop = node.property ?: return@forEach
                repeat(prop.strings.size) { i ->
                    effectManager.setEffectValue(prop.key, prop.strings[i], node.values[i])
                }
            }
        }
        effectManager.setEffectPath("")
    }

    private fun applyEffectNames(names: Set<TreeNode>) {
        val (objNames, _) = BeautyModule.effectData.toStringArrays(names)
        effectManager.setEffectNameList(objNames)
    }

    private fun applyEffectValue(key: String?, name: String?, value: Float) {
        effectManager.setEffectValue(key, name, value)
    }

    private fun applyItemValues(item: TreeNode) {
        // The !! relies on onItemSelected returning early when property is null.
        val prop = item.property!!
        (0 until prop.strings.size).forEach { k ->
            val name = prop.strings[k]
            // node.values must have at least as many entries as prop.strings, or this index
            // throws.
            val value = item.values[k]
            effectManager.setEffectValue(prop.key, name, value)
        }
    }

    private fun applyItemSetValues(items: Set<TreeNode>) {
        items.forEach { item ->
            val prop = item.property ?: return@forEach
            repeat(prop.strings.size) { j ->
                val name = prop.strings[j]
                val default = item.values[j]
                effectManager.setEffectValue(prop.key, name, default)
            }
        }

    }

    // ================================================================
    //  点击事件
    // ================================================================

    override fun onClick(v: View?) {
        // A null view or any other id does nothing.
        when (v?.id) {
            R.id.iv_close_board -> hideBoard()
            R.id.img_default -> resetEffects()
        }
    }

    // ================================================================
    //  EffectPanel.Callbacks 实现
    //
    //  面板回调 → runOnEffectThread() → applyXxx()
    // ================================================================
    //  默认 Asia 模式
    override fun getEffectType() = EffectType.LITE_ASIA

    override fun onEffectValueChanged(key: String?, name: String?, value: Float) {
        runOnEffectThread { applyEffectValue(key, name, value) }
    }

    override fun onEffectPath(path: String?) {
        runOnEffectThread { applyEffectPath(path) }
    }

    /**
     * A cleared selection is not forwarded to the engine.
     */
    override fun onEffectSelectionCleared(name: String?, fileName: String?) {
    }

    override fun onItemSelected(item: TreeNode?) {
        // Returns before scheduling when the item or its property is null, which is the guarantee
        // applyItemValues depends on.
        item?.property ?: return
        runOnEffectThread {
            applyItemValues(item)
        }
    }

    override fun onItemsUpdated(items: Set<TreeNode>) {
        runOnEffectThread {
            applyEffectNames(items)
        }
    }

    override fun onItemSetChanged(items: Set<TreeNode>) {
        runOnEffectThread {
            applyItemSetValues(items)
        }
    }

    override fun onColorChanged(index: Int, state: ColorState?) {
        // A null color state is dropped without scheduling.
        state?.let {
            runOnEffectThread {
                applyEffectParams(index, state)
            }
        }
    }

    override fun onMirrorChanged(enable: Boolean) {
        // Runs on the caller's thread, not through runOnEffectThread.
        beautyApi.setMirror(enable)
    }

    /**
     * Slider previews are not applied; only onIntensityChanged reaches the manager.
     */
    override fun onSliderPreview(progress: Float, precision: Int) {
    }

    override fun onIntensityChanged(ratio: Float) {
        runOnEffectThread { applyIntensity(ratio) }
    }

    // ================================================================
    //  DefaultLifecycleObserver 实现
    // ================================================================

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
  }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
     }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // release runs before unregistering, and clearing the stored lifecycle lets a later
        // attachView register a new one.
        release()
        lifecycle?.removeObserver(this)
        lifecycle = null
    }
}

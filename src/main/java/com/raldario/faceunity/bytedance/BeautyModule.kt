/*
 * Holds a process-wide singleton that builds the effect manager, effect data provider, item
 * config, engine wrapper and panel helper on first access, each created once through its own Lazy.
 * initEngine gives the shared EffectManager and a reset callback to the engine. That callback runs
 * resetAll, which clears the manager and then replays locally cached effect state through
 * applyLocalEffects. setLocalPath and clearEffectsAsync send their work through
 * beautyEngine.runOnEngine. resetAll, clearEffects and applyLocalEffects call the manager directly
 * on the caller's thread.
 */
package com.raldario.faceunity.bytedance

import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.Utils
import com.raldario.faceunity.beauty.BeautyEngine
import com.raldario.faceunity.beauty.BeautyEngineCallbacks
import com.raldario.faceunity.beauty.BeautyEngineConfig
import com.raldario.faceunity.beauty.BeautyEngineFactory
import com.raldario.faceunity.beauty.CaptureMode
import com.raldario.faceunity.bytedance.view.ByteDanceBeautyView
import app.effect.EffectDataConfig
import app.effect.EffectDataProvider
import app.effect.EffectUtils
import io.agora.rtc2.RtcEngine
import java.io.File
import java.util.LinkedHashMap
import com.dorratro.labcv.core.effect.EffectManager
import com.dorratro.labcv.core.effect.EffectManagerConfig
import scene.TreeNode
import beauty.effect.ConfigDbHelper.EffectDataItem

/**
 * 字节跳动美颜模块单例
 *
 * 管理美颜引擎组件：
 * - [EffectManager]：字节跳动特效管理器
 * - [EffectDataProvider]：特效数据提供者
 * - [EffectDataConfig]：每个项目的控制器状态
 * - [BeautyEngine]：引擎封装层
 * - [ByteDanceBeautyDialogHelper]：面板辅助类
 */
object BeautyModule {

    /** 美颜面板辅助类（统一入口） */
    val helper: ByteDanceBeautyDialogHelper get() = helperLazy.value

    /** 特效数据提供者 */
    val effectData: EffectDataProvider get() = effectManagerLazy.value

    /** 项目美颜控制器 */
    val beautyApi: EffectDataConfig get() = dataLazy.value

    /** 引擎封装层 */
    val beautyEngine: BeautyEngine get() = beautyEngineLazy.value

    /**
     * Built on first read through effectManagerHolder. effectManagerLazy, despite its name, holds
     * the EffectDataProvider behind effectData, not this manager.
     */
    val effectManager: EffectManager get() = effectManagerHolder.value

    /**
     * 设置本地特效文件
     */
    fun setLocalFile(file: File) {
        setLocalPath(file.absolutePath)
    }

    fun setLocalPath(path: String) {
        // Hands the work to the engine's own execution path, where setEffectPathAsync forwards the
        // path to the manager.
        beautyEngine.runOnEngine { setEffectPathAsync(path) }
    }

    fun setEffectPathAsync(it: String) {
        // The call itself is direct; it runs off the caller's thread only when reached through
        // setLocalPath's runOnEngine block.
        effectManager.applyPath(it)
    }

    private val beautyEngineLazy: Lazy<BeautyEngine> = lazy { createBeautyEngine() }
    private fun createBeautyEngine(): BeautyEngine {
        return BeautyEngineFactory.create()
    }

    private val effectManagerLazy: Lazy<EffectDataProvider> = lazy { createEffectData() }
    private fun createEffectData(): EffectDataProvider {
        return EffectDataProvider()
    }

    private val dataLazy: Lazy<EffectDataConfig> = lazy { createBeautyApi() }
    private fun createBeautyApi(): EffectDataConfig {
        return EffectDataConfig()
    }

    private val helperLazy: Lazy<ByteDanceBeautyDialogHelper> = lazy { createHelper() }
    private fun createHelper(): ByteDanceBeautyDialogHelper {
        // Reading effectManager and beautyEngine here forces both of their lazies, so the first
        // access to helper also builds the engine wrapper and the effect manager.
        return ByteDanceBeautyDialogHelper(effectManager, beautyEngine)
    }

    private val effectManagerHolder: Lazy<EffectManager> = lazy { createEffectManager() }
    private fun createEffectManager(): EffectManager {
        // The manager, its config and the license helper all get the application context from
        // Utils.getApp(), not an Activity context.
        return EffectManager(
            Utils.getApp(),
            EffectManagerConfig(Utils.getApp()),
            com.dorratro.labcv.core.license.EffectLicenseHelper.getInstance(Utils.getApp())
        )
    }

    /**
     * 清除所有特效并应用本地存储的默认特效状态。
     */
    fun resetAll() {
        // Clearing first means the replay below starts from an emptied manager instead of layering
        // onto the previous state.
        effectManager.clearAll()
        applyLocalEffects()
    }

    fun clearEffects() {
        effectManager.clearEffectsAll()
    }

    fun clearEffectsAsync() {
        beautyEngine.runOnEngine { clearEffects() }
    }

    fun initEngine(engine: RtcEngine) {
        // The onResetStart callback calls resetAll, so an engine reset always ends with the
        // locally cached effects replayed; capture mode and debug mode are fixed here.
        beautyEngine.initialize(
            BeautyEngineConfig(
                application = Utils.getApp(),
                rtcEngine = engine,
                effectManager = effectManager,
                callbacks = BeautyEngineCallbacks(
                    onResetStart = {
                        resetAll()
                    },
                ),
                screenCaptureMode = CaptureMode.Agora,
                debugMode = false
            )
        )
        // 默认不镜像
        beautyEngine.setMirror(true)
        // This pair is the starting state that toggleMirror and toggleMirrorApplied later flip.
        beautyEngine.setMirrorApplied(false)
    }

    fun applyLocalEffects() {
        // 优先使用本地缓存特效效果
        val localFile = EffectUtils.getEffectList()!!
        // 构建本地特效映射表：Key 为“组合键（Key + _ + Name）”，Value 为具体的本地数据对象
        val effectMap: MutableMap<String, EffectDataItem> = LinkedHashMap(maxOf(localFile.size, 16))
        for (item in localFile) {
            // 构建 Key：Key + _ + Name，这通常是保证后续数据源中的特定项能找到对应配置的唯一标识
            val k1 = item.path + STRING_1 + item.key
            effectMap[k1] = item
        }

        val items: Set<TreeNode>
        // A non-empty cache resets the provider's selection and then takes selectedEffects; an
        // empty cache falls back to defaultEffects.
        if (localFile.isNotEmpty()) {
            effectData.resetSelection()
            // 处理本地缓存已开启的效果
            items = effectData.selectedEffects()
        } else {
            // 获取特效面板所有默认开启的效果节点
            items = effectData.defaultEffects()
        }
        // 将效果节点集合转换为字符串数组，并设置到特效管理器中
        val (objNames, objValues) = effectData.toStringArrays(items)
        // All names reach the manager before any setEffectValue call in the loop below.
        effectManager.setEffectNames(
            objNames,
            objValues
        )
        // 遍历特效节点 (items)
        items.forEach { node: TreeNode ->
            // 没有属性的节点跳过
            val df = node.property ?: return@forEach
            val size = df.strings.size
            // Working on a copy means node.values is replaced only when at least one cached value
            // matched.
            val newValues = node.values.copyOf()
            var needUpdate = false
            // 遍历子特效
            repeat(size) { i ->
                // 获取子特效的名称
                val name = df.strings[i]
                // 生成索引项：特效 key + _ + 子特效名称
                val k = df.key + STRING_1 + name
                // 查找索引项
                val localItem = effectMap[k]
                // 如果本地缓存中找不到该子特效，则使用节点当前值
                val currentValue = localItem?.value ?: node.values[i]
                // Example: with node.values [0.3, 0.5] and a cached 0.8 for the second sub-effect
                // only, the manager gets 0.3 and 0.8, and the node's values become [0.3, 0.8].
                if (localItem != null) {
                    // 找到本地缓存后，更新列表中该子特效的值
                    newValues[i] = localItem.value
                    needUpdate = true
                }

                // Every sub-effect gets a value pushed, whether it comes from the cache or from
                // the node.
                effectManager.setEffectValue(
                    df.key,
                    name,
                    currentValue
                )
            }
            if (needUpdate) {
                node.values = newValues
            }
        }
        var isFilter = false

        for (item in localFile) {
            // Only the first enabled item of type STRING_2 is applied, and its value also serves
            // as the filter intensity.
            if (item.isEnabled && item.type == STRING_2) {
                effectManager.setEffectPath(item.path)
                effectManager.setIntensity(item.value)
                isFilter = true
                break
            }
        }
        if (isFilter.not()) {
            // With no enabled filter in the cache, null is passed as the path.
            effectManager.setEffectPath(null)
        }
    }

    /**
     * The separator for composite map keys. Both values are public on the object, so other code
     * can read them.
     */
    val STRING_1 = "_"
    val STRING_2 = "filter"

    fun toggleMirror() {
        // Reads the current state and writes its inverse as two separate calls.
        beautyEngine.setMirror(beautyEngine.isMirror().not())
    }

    fun toggleMirrorApplied() {
        beautyEngine.setMirrorApplied(beautyEngine.mirrorApplied.not())
    }

    /**
     * 绑定视图参数。
     *
     * @property fm Fragment 管理器
     * @property mView 美颜面板 View
     */
    data class BindViewPar(
        val fm: FragmentManager,
        val mView: ByteDanceBeautyView
    )
}

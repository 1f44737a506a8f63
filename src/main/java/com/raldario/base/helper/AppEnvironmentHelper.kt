/*
 * Holds the app's server environment configuration and, in builds where switching is enabled, lets
 * a shake gesture open a dialog to pick another environment. The configuration is parsed once from
 * JSON on the first read of config. getCurrentEnvItem returns the default entry unless switching
 * is enabled; in that case it looks up the tag saved in MmkvStore. init starts shake detection:
 * shakeFlow turns strong accelerometer readings into events, a burst counter gates them, and each
 * completed burst calls showSelectDialog. Picking an entry in SelectEnvDialog saves its tag
 * through switchEnv and relaunches the app, so the new entry takes effect only after the restart.
 */
package com.raldario.base.helper

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager

import androidx.annotation.Keep

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.raldario.base.databinding.BaseEnvChangeDialogBinding
import com.raldario.base.databinding.BaseItemEnvChangeBinding
import com.raldario.base.ext.GsonExt
import com.raldario.base.ext.MmkvStore
import com.raldario.base.ext.launchSafe
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.showToast
import com.raldario.base.utils.showDialog

import app.binding.adapter.BindingQuickAdapter
import click.setOnThrottledItemClick
import app.base.dialog.BaseBindingDialogFragment
import restart.RestartIntent

import kotlin.math.abs

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.transform
import kotlinx.parcelize.Parcelize

object AppEnvironmentHelper {
    val TAG = "AppEnvironmentHelper"

    @Keep
    @Parcelize
    data class EnvConfig(
        val appEnv: String, val canChangeEnv: Boolean, val defEnv: EnvConfigItem,
        val envItemList: List<EnvConfigItem>,
    ) : Parcelable

    /**
     * One selectable environment; tag is the key that is saved and compared to find the active
     * entry, and name is the label shown in the dialog and the toast.
     */
    @Keep
    @Parcelize
    data class EnvConfigItem(
        val tag: String,  //标识
        val name: String, //名字
        val baseUrl: String,//接口地址
        val baseH5Url: String,//H5地址
        val agoraAppId: String,
        val idolAgoraAppId: String,
        val timAppKey: String,
        val signPublicKey: String,
        val appsFlyerKey: String,
        val appShareUrl: String,
        val captcha: String
    ) : Parcelable

    /**
     * Parses the JSON into EnvConfig with Gson; runCatching catches any exception, and the !!
     * turns that into a NullPointerException, so bad JSON fails on the first read of config rather
     * than when the object loads.
     */
    private fun parseDefaultConfig() = runCatching {
        GsonExt.gson.fromJson<EnvConfig>(
            // The system property app.env.config (same JSON) points the app at another server.
            System.getProperty("app.env.config") ?: "{\n" +
                    "    \"appEnv\": \"release\",\n" +
                    "    \"canChangeEnv\": false,\n" +
                    "    \"defEnv\": {\n" +
                    "        \"tag\": \"release\",\n" +
                    "        \"name\": \"生产\",\n" +
                    "        \"baseUrl\": \"https://api.sample.example/\",\n" +
                    "        \"baseH5Url\": \"https://h5.sample.example\",\n" +
                    "        \"agoraAppId\": \"YOUR_AGORA_APP_ID\",\n" +
                    "        \"idolAgoraAppId\": \"YOUR_IDOL_AGORA_APP_ID\",\n" +
                    "        \"timAppKey\": \"YOUR_TIM_APP_KEY\",\n" +
                    "        \"signPublicKey\": \"YOUR_SIGN_PUBLIC_KEY\",\n" +
                    "        \"appsFlyerKey\": \"YOUR_APPSFLYER_KEY\",\n" +
                    "        \"appShareUrl\": \"https://share-h5.sample.example\",\n" +
                    "        \"captcha\": \"YOUR_CAPTCHA_APP_ID\"\n" +
                    "    },\n" +
                    "    \"envItemList\": []\n" +
                    "}",
            object : com.google.gson.reflect.TypeToken<EnvConfig>() {}.type
        )
    }.getOrNull()!!

    /**
     * Parsing is deferred until config is first read, and later reads reuse the same parsed
     * object.
     */
    val configLazy = lazy {
        parseDefaultConfig()
    }

    val config: EnvConfig get() = configLazy.value
    fun canChangeEnv() = config.canChangeEnv
    val instance get() = this
    val currentEnvItem: EnvConfigItem @JvmName("currentEnvItem") get() = getCurrentEnvItem()

    @JvmStatic
    fun getCurrentEnvItem(): EnvConfigItem {
        return if (canChangeEnv()) getSavedEnvItem() else config.defEnv
    }

    /**
     * Looks up the tag stored under the key TAG; if no entry in envItemList has that tag,
     * including when the list is empty, defEnv is returned. With the built-in JSON the list is
     * empty, so this yields defEnv.
     */
    fun getSavedEnvItem() = MmkvStore.getString(TAG).let { tag ->
        config.envItemList.firstOrNull {
            it.tag == tag
        }
    } ?: config.defEnv

    fun getEnvItems() = config.envItemList

    /**
     * Does nothing unless canChangeEnv is true; otherwise shake events keep being collected for as
     * long as the coroutine started by launchCoroutine runs.
     */
    fun init(context: Application) {
        if (canChangeEnv()) {
            launchCoroutine {
                val maxClickCount = 4             //触发次数
                var currentClickCount = 0          //已经达成的次数
                var lastShakeTime: Long = System.currentTimeMillis() //上次晃动的时间 毫秒

                val limit = 500L //必须要在500毫秒内完成剩余的触发次数才算数

                // Counts shakes in a burst, and only shakes for which AppUtils.isAppDebug() is true are
                // counted. lastShakeTime is reset only at the start of a burst or on emit, so the
                // 500 ms window is measured from the first shake. Shakes at 0, 100, 200, 300 and
                // 400 ms raise the count to 4 and open the dialog. A shake 600 ms after the first
                // only starts a new burst.
                shakeFlow(context).filter { AppUtils.isAppDebug() }.transform {
                    if (System.currentTimeMillis() - lastShakeTime > limit) {
                        lastShakeTime = System.currentTimeMillis()
                        currentClickCount = 0
                    } else if (++currentClickCount >= maxClickCount) {
                        lastShakeTime = System.currentTimeMillis()
                        currentClickCount = 0
                        emit(it)
                    }
                }.collect {
                    showSelectDialog()
                }
            }
        }
    }

    /**
     * Starts the activity given by RestartIntent.create without touching the stored tag, so the
     * app comes back on the same environment.
     */
    private fun restartAppWith(context: Context = Utils.getApp()) {
        ActivityUtils.startActivity(RestartIntent.create(context)) //重启应用
    }

    fun switchEnv(appEnvironment: EnvConfigItem) {
        // The tag is stored before the relaunch because, after the restart, getSavedEnvItem reads
        // it to choose the environment.
        MmkvStore.put(TAG, appEnvironment.tag)
        appEnvironment.name.let {
            showToast("切换到 ($it) 环境，稍后会自动重启")
            GlobalScope.launchSafe {
                // Gives the toast 2 s on screen before AppUtils.relaunchApp(true) runs.
                delay(2000)
                AppUtils.relaunchApp(true)
            }
        }
    }

    /**
     * Emits Unit whenever any accelerometer axis exceeds 17 in magnitude (m/s²); for example a
     * reading of (3, -18, 9) emits because abs(-18) is above 17, while (16, 16, 16) does not.
     */
    fun shakeFlow(
        context: Application,
    ): Flow<Unit> = callbackFlow<Unit> {
        val sensorEventListener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent?) {
                event?.let {
                    val sensor = it.sensor ?: return
                    if (sensor.type == Sensor.TYPE_ACCELEROMETER) {
                        val values = it.values
                        val x = values[0] //x轴 值
                        val y = values[1] //y轴 值
                        val z = values[2] //z轴 值
                        if (abs(x) > 17 || abs(y) > 17 || abs(z) > 17) {
                            // trySendBlocking is used because onSensorChanged is a plain callback
                            // that cannot suspend.
                            trySendBlocking(Unit)
                        }
                    }
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            }
        }
        // If the sensor service is not available, no listener is registered and the flow never
        // emits.
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        if (manager != null) {
            val sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            manager.registerListener(
                sensorEventListener, sensor, SensorManager.SENSOR_DELAY_UI
            )
        }
        // Unregistering when the collector is cancelled stops the sensor callbacks, which would
        // otherwise keep arriving.
        awaitClose {
            manager?.unregisterListener(sensorEventListener)
        }
    }

    fun showSelectDialog() {
        // The fields are set before the dialog is shown so that its first bind already has data.
        showDialog(SelectEnvDialog().apply {
            selectedItem = AppEnvironmentHelper.getCurrentEnvItem()
            envItems = AppEnvironmentHelper.getEnvItems()
        }, allowStateLoss = true)
    }

    /**
     * selectedItem and envItems are plain fields, not saved in a Bundle, so after the fragment is
     * recreated they are null and are refilled in onRestoreViewState.
     */
    class SelectEnvDialog : BaseBindingDialogFragment<BaseEnvChangeDialogBinding>() {
        var selectedItem: EnvConfigItem? = null
        var envItems: List<EnvConfigItem>? = null

        val adapter = object : BindingQuickAdapter<EnvConfigItem, BaseItemEnvChangeBinding>(
            BaseItemEnvChangeBinding::inflate
        ) {
            override fun onBindViewHolder(
                holder: BindingQuickAdapter.QuickBindingViewHolder<BaseItemEnvChangeBinding>,
                position: Int,
                item: EnvConfigItem?
            ) {
                holder.binding.root.text = item?.name
                // Rows are matched by tag, not by object equality, so the current environment is
                // highlighted even when it is a different instance.
                holder.binding.root.isSelected = item?.tag == selectedItem?.tag
            }
        }

        override fun configureWindow(window: Window?) {
            super.configureWindow(window)
            window?.setLayout(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            // The dialog sits at the top in landscape and in the centre in portrait, and is sized
            // to its content either way.
            if (isLandscape()) {
                window?.setGravity(Gravity.TOP)
            } else {
                window?.setGravity(Gravity.CENTER)
            }
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }


        @SuppressLint("SetTextI18n")
        override fun onRestoreViewState(bundle: Bundle?) {
            super.onRestoreViewState(bundle)
            setCancelOnOutsideTouch(false)
            // If there is no top activity, the text ends with null.
            binding.tvTip.text = "当前界面名字 : ${ActivityUtils.getTopActivity()?.javaClass?.simpleName}"


            // Covers the recreation case, where the values set by showSelectDialog have been lost.
            if (envItems == null) {
                selectedItem = AppEnvironmentHelper.getCurrentEnvItem()
                envItems = AppEnvironmentHelper.getEnvItems()
            }
            binding.rcv.adapter = adapter
            binding.tvLeft.setOnClick { dismissAllowingStateLoss() }
            // Restarts the app without switching, keeping the current environment.
            binding.tvRight.setOnClick { binding.tvRight.context.let { restartAppWith(it) } }
            adapter.submitList(envItems)

            adapter.setOnThrottledItemClick { adapter, _, position ->
                val item = adapter.getItem(position) as EnvConfigItem? ?: return@setOnThrottledItemClick
                // Tapping the environment that is already active does nothing, so it never
                // triggers a needless restart.
                if (item.tag == selectedItem?.tag) return@setOnThrottledItemClick
                dismissAllowingStateLoss()
                AppEnvironmentHelper.switchEnv(item)
            }
        }
    }
}

// Stand-in for the ByteDance effect SDK layer's LicenseCheckTask (com.dorratro.labcv.core.task): asks for the licence off the main thread; the licence server stand-in refuses.
package com.dorratro.labcv.core.task

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.dorratro.labcv.core.license.EffectLicenseHelper

class LicenseCheckTask(private val listener: LicenseCheckListener) {

    interface LicenseCheckListener {
        val context: Context

        fun onResult(result: Boolean)

        fun onFinished()
    }

    fun execute() {
        val main = Handler(Looper.getMainLooper())
        Thread({
            val ok = EffectLicenseHelper.getInstance(listener.context).checkLicense()
            main.post {
                listener.onResult(ok)
                listener.onFinished()
            }
        }, "LicenseCheckTask").start()
    }
}

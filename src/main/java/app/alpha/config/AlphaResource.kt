/*
 * Describes one alpha video resource: a base directory, a portrait and a landscape file each with
 * its own scale type, and a loop flag. The with* setters return the same instance so they can be
 * chained, and getPath and getScale later choose the portrait or landscape entry from a screen
 * orientation value.
 */
package app.alpha.config

import android.content.pm.ActivityInfo
import android.text.TextUtils
import com.ss.ugc.android.alpha_player.model.ScaleType
import java.io.File

class AlphaResource {

    // 资源文件根目录
    lateinit var baseDir: String

    //专属竖屏的视频路径
    lateinit var portPath: String

    //专属竖屏的视频缩放格式
    var portScale: ScaleType? = null

    //专属横屏的视频路径
    lateinit var landPath: String
    //专属横屏的视频缩放格式
    var landScale: ScaleType? = null

    //是否循环播放
    var loopEnabled: Boolean = false

    fun withBaseDir(baseDir: String): AlphaResource {
        // Adds a trailing separator so that file names can be appended directly, e.g. "/data/gift"
        // becomes "/data/gift/".
        this.baseDir =
            if (!baseDir.endsWith(File.separator)) baseDir + File.separator else baseDir
        return this
    }

    fun withPortrait(portraitPath: String, portScale: Int): AlphaResource {
        this.portPath = portraitPath
        this.portScale = ScaleType.convertFrom(portScale)
        return this
    }

    fun withLandscape(landscapePath: String, landScale: Int): AlphaResource {
        this.landPath = landscapePath
        this.landScale = ScaleType.convertFrom(landScale)
        return this
    }

    fun withLoopEnabled(loopEnabled: Boolean): AlphaResource {
        this.loopEnabled = loopEnabled
        return this
    }

    /**
     * Any orientation other than SCREEN_ORIENTATION_PORTRAIT selects the landscape file, e.g. base
     * "/data/gift/" with portrait "p.mp4" gives "/data/gift/p.mp4". withBaseDir and both path
     * setters must run first, since these fields are lateinit.
     */
    fun getPath(orientation: Int): String {
        return baseDir + if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == orientation) portPath else landPath
    }

    fun getScale(orientation: Int): ScaleType? {
        return if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == orientation) portScale else landScale
    }


    /**
     * Valid only when both paths are non-empty and both scale types are set.
     */
    fun isValid(): Boolean {
        return !TextUtils.isEmpty(portPath) && !TextUtils.isEmpty(landPath) && portScale != null && landScale != null
    }
}

/*
 * Holds an app task's type, source and optional ids and url, and @Keep stops shrinking from
 * renaming it.
 */
package com.raldario.winwin.model.splash

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class AppTaskBean(
    val type: String,
    val source: String,
    val ext: String? = null,
    val url: String? = null,
    val roomId: String? = null,
    val userId: String? = null,
    val gameId: String? = null,
) : Parcelable {

    /**
     * Maps the raw type string through AppTaskType.fromType anew on every call.
     */
    fun getTaskType(): AppTaskType = AppTaskType.fromType(type)
}

/*
 * Bundles the context, lifecycle owner and view type (a GL surface view by default) for the alpha
 * player.
 */
package app.alpha.config

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType

class AlphaPlayerConfig(var context: Context, var lifecycleOwner: LifecycleOwner) {
    var typeType: AlphaVideoViewType =
        AlphaVideoViewType.GL_SURFACE_VIEW
}

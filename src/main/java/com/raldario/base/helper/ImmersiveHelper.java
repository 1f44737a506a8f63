/*
 * Sets up an Android window for edge-to-edge drawing with transparent system bars, and reports
 * whether a window fills its parent. setImmersive lets content lay out under the bars, makes
 * hidden bars reappear only briefly on a swipe, then either hides all bars or hides only the
 * navigation bar.
 */
package com.raldario.base.helper;

import android.graphics.Color;
import android.os.Build;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * describe：全面屏辅助类
 */
public final class ImmersiveHelper {
    @NotNull
    public static final ImmersiveHelper instance = new ImmersiveHelper();

    /**
     * 开启全面屏模式时，需要设置window会延伸到状态栏，否则状态栏无法显示颜色
     */
    public final void setImmersive(@Nullable Window window, boolean setImmersiveFull) {
        if (window == null) {
            return;
        }

        // With this set to false, content draws behind the bars, so the transparent bar colours
        // set below show that content.
        WindowCompat.setDecorFitsSystemWindows(window, false);

        WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(window, window.getDecorView());
        windowInsetsControllerCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        // 设置状态栏为透明色
        window.setStatusBarColor(Color.TRANSPARENT);
        // 设置导航栏为透明色
        window.setNavigationBarColor(Color.TRANSPARENT);

        // When true, both the status bar and the navigation bar are hidden. When false, the status
        // bar stays visible and only the navigation bar is hidden.
        if (setImmersiveFull) {
            windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            windowInsetsControllerCompat.show(WindowInsetsCompat.Type.statusBars());
            windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.navigationBars());
        }
        // The short-edges cutout mode exists from API 28 (P) on. It lets the window extend into a
        // display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

    }

    // 判断是否为全面屏
    public final boolean isFullSize(@Nullable Window mWindow){
        // A null window is reported as full size.
        if (mWindow == null) return true;
        return (mWindow.getAttributes().width == ViewGroup.LayoutParams.MATCH_PARENT && mWindow.getAttributes().height == ViewGroup.LayoutParams.MATCH_PARENT);

    }
}

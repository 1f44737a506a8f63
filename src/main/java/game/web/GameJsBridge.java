/*
 * Exposes methods that script in a WebView page can call to report game close, insufficient
 * balance and load completion. Each call is reposted to the Android main thread before the
 * optional BalanceListener is notified.
 */
package game.web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.raldario.base.ext.AppLogUtils;

import game.BalanceListener;

import org.jetbrains.annotations.Nullable;

public final class GameJsBridge {
    /**
     * May be null, in which case each bridge call does nothing beyond any logging.
     */
    @Nullable
    public final BalanceListener callback;


    @JavascriptInterface
    public final void destroy() {
        AppLogUtils.debug("关闭游戏，关闭webview", "xxx");
        // JavaScript interface calls arrive off the main thread, so the listener is invoked
        // through the main looper.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.callback != null) {
                this.callback.onClose();
            }
        });

    }

    @JavascriptInterface
    public final void gameRecharge() {
        AppLogUtils.debug("余额不足，提示充值", "xxx");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.callback != null) {
                this.callback.onInsufficientBalance(true);
            }
        });
    }


    @JavascriptInterface
    public final void gameLoaded() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.callback != null) {
                this.callback.onGameLoaded();
            }
        });

    }

    public GameJsBridge(@Nullable BalanceListener callback) {
        this.callback = callback;
    }
}

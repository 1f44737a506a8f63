// Stand-in for VAP's AnimView (com.tencent.qgame.animplayer; a renderer): checks the source, then reports start, completion and destroy without drawing.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AnimView extends FrameLayout {
    public static final int REPORT_ERROR_TYPE_FILE_ERROR = 10007;

    private IAnimListener animListener;
    private IFetchResource fetchResource;
    private ScaleType scaleType = ScaleType.FIT_XY;
    private int loop = 1;
    private boolean mute;
    private boolean running;
    private Runnable pending;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AnimView(Context context) { super(context); }

    public AnimView(Context context, AttributeSet attrs) { super(context, attrs); }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public void setAnimListener(IAnimListener listener) { this.animListener = listener; }

    /**
     * Stored but never read here, as are the scale type and mute; VAP's AnimView uses it to fetch
     * each fusion image and text.
     */
    public void setFetchResource(IFetchResource resource) { this.fetchResource = resource; }

    public void setScaleType(ScaleType type) { this.scaleType = type; }

    public void setLoop(int playLoop) { this.loop = playLoop; }

    public void setMute(boolean isMute) { this.mute = isMute; }

    public boolean isRunning() { return running; }

    public void startPlay(File file) {
        if (file == null || !file.isFile() || !file.canRead()) {
            fail("file not found: " + file);
            return;
        }
        play();
    }

    public void startPlay(AssetManager assetManager, String assetsPath) {
        try (InputStream ignored = assetManager.open(assetsPath)) {
            play();
        } catch (IOException | RuntimeException e) {
            fail("asset not found: " + assetsPath);
        }
    }

    public void stopPlay() {
        if (!running) return;
        handler.removeCallbacks(pending);
        running = false;
        IAnimListener l = animListener;
        if (l != null) l.onVideoDestroy();
    }

    /**
     * Draws nothing: VAP calls onVideoRender once per decoded frame, while here each loop gives
     * one call with frame 0 and a config holding only the view size.
     */
    private void play() {
        if (running) stopPlay();
        IAnimListener l = animListener;
        AnimConfig config = new AnimConfig();
        config.width = getWidth();
        config.height = getHeight();
        if (l != null && !l.onVideoConfigReady(config)) return;
        running = true;
        if (l != null) l.onVideoStart();
        // No decoder here: each loop is one frame, then the video completes on the next message.
        pending = () -> {
            running = false;
            if (l != null) {
                for (int i = 0; i < Math.max(loop, 1); i++) l.onVideoRender(0, config);
                l.onVideoComplete();
                l.onVideoDestroy();
            }
        };
        handler.post(pending);
    }

    private void fail(String msg) {
        IAnimListener l = animListener;
        if (l != null) l.onFailed(REPORT_ERROR_TYPE_FILE_ERROR, msg);
    }
}

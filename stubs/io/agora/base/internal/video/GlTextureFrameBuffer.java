// Stand-in for Agora's GlTextureFrameBuffer (io.agora.base.internal.video; a renderer): hands out ids and keeps the size, allocates no GL memory.
package io.agora.base.internal.video;

import java.util.concurrent.atomic.AtomicInteger;

public class GlTextureFrameBuffer {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int pixelFormat;
    private int frameBufferId;
    private int textureId;
    private int width;
    private int height;

    public GlTextureFrameBuffer(int pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    public void setSize(int width, int height) {
        if (width <= 0 || height <= 0) throw new IllegalArgumentException("Invalid size: " + width + "x" + height);
        // Ids come from a counter and no GL texture or framebuffer is created, unlike Agora's
        // buffer, which allocates both.
        if (textureId == 0) {
            textureId = NEXT_ID.getAndIncrement();
            frameBufferId = NEXT_ID.getAndIncrement();
        }
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getFrameBufferId() { return frameBufferId; }
    public int getTextureId() { return textureId; }

    public void release() {
        textureId = 0;
        frameBufferId = 0;
        width = 0;
        height = 0;
    }
}

// Stand-in for Agora's GlRectDrawer (io.agora.base.internal.video; a renderer): counts draws, renders nothing.
package io.agora.base.internal.video;

public class GlRectDrawer implements RendererCommon.GlDrawer {
    private int draws;
    private boolean released;

    /**
     * Only counts the call; Agora's drawer renders the texture with OpenGL.
     */
    @Override
    public void drawOes(int oesTextureId, int originTextureId, float[] texMatrix, int frameWidth, int frameHeight,
                        int viewportX, int viewportY, int viewportWidth, int viewportHeight, int rotation) {
        if (!released) draws++;
    }

    @Override
    public void drawRgb(int textureId, int originTextureId, float[] texMatrix, int frameWidth, int frameHeight,
                        int viewportX, int viewportY, int viewportWidth, int viewportHeight, int rotation) {
        if (!released) draws++;
    }

    @Override
    public void release() { released = true; }
}

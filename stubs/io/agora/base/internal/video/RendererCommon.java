// Stand-in for Agora's RendererCommon (io.agora.base.internal.video): the drawer interface.
package io.agora.base.internal.video;

public class RendererCommon {
    public interface GlDrawer {
        void drawOes(int oesTextureId, int originTextureId, float[] texMatrix, int frameWidth, int frameHeight,
                     int viewportX, int viewportY, int viewportWidth, int viewportHeight, int rotation);

        void drawRgb(int textureId, int originTextureId, float[] texMatrix, int frameWidth, int frameHeight,
                     int viewportX, int viewportY, int viewportWidth, int viewportHeight, int rotation);

        void release();
    }
}

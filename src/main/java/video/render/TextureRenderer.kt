/*
 * Draws an OES or RGB source texture into an RGBA framebuffer texture sized to the frame and
 * returns that texture's id. The framebuffer and drawer are created on first use and reused across
 * calls until release() frees them. All GL calls need a current GL context on the calling thread.
 */
package video.render

import android.opengl.GLES20
import io.agora.base.VideoFrame
import io.agora.base.internal.video.EglBase
import io.agora.base.internal.video.GlRectDrawer
import io.agora.base.internal.video.GlTextureFrameBuffer
import io.agora.base.internal.video.RendererCommon

internal class TextureRenderer {
    private var mFrameBuffer: GlTextureFrameBuffer? = null
    private var mDrawer: RendererCommon.GlDrawer? = null

    fun release() {
        mFrameBuffer?.let {
            it.release()
            mFrameBuffer = null
        }
        mDrawer?.let {
            it.release()
            mDrawer = null
        }
    }

    /**
     * The returned texture is shared between calls, so its contents are overwritten by the next
     * render.
     */
    fun renderToTexture(bufferId: Int, bufferType: VideoFrame.TextureBuffer.Type, width: Int, height: Int, matrix: FloatArray): Int {
        if (mFrameBuffer == null) {
            mFrameBuffer = GlTextureFrameBuffer(GLES20.GL_RGBA)
        }
        val frameBuffer = mFrameBuffer ?: return -1
        if (mDrawer == null) {
            mDrawer = GlRectDrawer()
        }
        val drawer = mDrawer ?: return -1

        // The backing texture is resized to the frame dimensions on every call.
        frameBuffer.setSize(width, height)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer.frameBufferId)

        // Drawing holds EglBase.lock, the same lock the library's own GL code uses.
        synchronized(EglBase.lock) {
            if (bufferType == VideoFrame.TextureBuffer.Type.OES) {
                // The viewport spans the whole target, from 0,0 to width by height.
                drawer.drawOes(bufferId, 0, matrix, width, height, 0, 0, width, height, 0)
            } else {
                drawer.drawRgb(bufferId, 0, matrix, width, height, 0, 0, width, height, 0)
            }
        }
        // Rebinding the default framebuffer keeps later drawing from landing in this texture.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        // glFinish blocks until drawing completes, so the texture is filled when its id is handed
        // on.
        GLES20.glFinish()
        return frameBuffer.textureId
    }
}

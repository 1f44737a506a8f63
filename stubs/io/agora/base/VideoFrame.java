// Stand-in for Agora's VideoFrame (io.agora.base): only the texture buffer type the renderer code names.
package io.agora.base;

public class VideoFrame {
    public interface TextureBuffer {
        enum Type { OES, RGB }
    }
}

// Stand-in for VAP's AnimConfig (com.tencent.qgame.animplayer): the video's settings as the player read them.
package com.tencent.qgame.animplayer;

public class AnimConfig {
    public int width;
    public int height;
    public int fps = 20;
    public int totalFrames;
}

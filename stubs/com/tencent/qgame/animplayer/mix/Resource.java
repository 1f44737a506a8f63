// Stand-in for VAP's mix Resource (com.tencent.qgame.animplayer.mix): a fusion slot (image or text) named by its tag.
package com.tencent.qgame.animplayer.mix;

public class Resource {
    public String id = "";
    public String tag = "";
    public String type = "";

    public String getTag() { return tag; }
}

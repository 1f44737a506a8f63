/*
 * Holds a sticker's path, name, url, directory and a map of parameters. Every setter returns the
 * object, so a config can be built in one chained expression. CONFIG_KEY is a fixed string
 * constant.
 */
package app.config;

import java.util.Map;

public class StickerConfig {

    public static final String CONFIG_KEY = "sticker_config_key";
    public String path;
    public String name;
    public String url;
    public String dir;

    public Map<String, Object> params;

    public Map<String, Object> getParams() {
        return params;
    }

    public String getDir() {
        return dir;
    }


    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public StickerConfig setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public StickerConfig setDir(String dir) {
        this.dir = dir;
        return this;
    }

    public StickerConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public StickerConfig setPath(String path) {
        this.path = path;
        return this;
    }

    public StickerConfig setName(String name) {
        this.name = name;
        return this;
    }


}

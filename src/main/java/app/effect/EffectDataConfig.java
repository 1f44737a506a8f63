package app.effect;

/**
 * The panel's filter state: the chosen filter and its intensity. release() forgets both.
 */
public class EffectDataConfig {
    public String filterPath = "";
    public float filterIntensity = 0f;

    public String getFilterPath() {
        return filterPath;
    }

    public float getFilterIntensity() {
        return filterIntensity;
    }

    public void setFilter(String path, float intensity) {
        this.filterPath = path == null ? "" : path;
        this.filterIntensity = intensity;
    }

    public void release() {
        filterPath = "";
        filterIntensity = 0f;
    }
}

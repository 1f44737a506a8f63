/*
 * Pairs a key with parallel string and float arrays plus an optional unit, forming the value a
 * TreeNode reads through getValues. The constructors differ in how the arrays start: wrapped
 * single values, given arrays, an empty float array with a unit, or a key alone with fixed
 * defaults.
 */
package scene;

public class PropertyValue {
    public float[] floats;
    public String[] strings;
    public String key;
    public String unit;

    public PropertyValue(String key, String[] strings, float[] floats) {
        this.key = key;
        this.strings = strings;
        this.floats = floats;
    }

    public PropertyValue(String key, String string, float value) {
        this.key = key;
        strings = new String[]{string};
        floats = new float[]{value};
    }

    public PropertyValue(String key, String[] strings, float value) {
        this.key = key;
        this.strings = strings;
        floats = new float[]{value};
    }

    /**
     * Floats start empty, not null, so getValues callers see length 0, and reading index 0 fails.
     */
    public PropertyValue(String key, String[] strings, String unit) {
        this.key = key;
        floats = new float[]{};
        this.strings = strings;
        this.unit = unit;
    }

    /**
     * A key alone gets one float of 0.5, which TreeNode.hasVisibleValue treats as not visible on a
     * selected node.
     */
    public PropertyValue(String key) {
        this.key = key;
        this.strings = new String[]{"null"};
        floats = new float[]{0.5f};
    }

    public float[] getFloats() {
        return floats;
    }

    public String[] getStrings() {
        return strings;
    }

    public String getKey() {
        return key;
    }

    public String getUnit() {
        return unit;
    }

    public void setFloats(float[] floats) {
        this.floats = floats;
    }

    public void setStrings(String[] strings) {
        this.strings = strings;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}

/*
 * Holds one effect's settings: a resource path, a name, PropertyValue children, a root ValueNode,
 * an EffectType that starts as LITE_ASIA, and an enabled flag that starts false. setType and
 * setName return the object for chaining, while the other setters return nothing. getChildNames
 * derives a list of names from the children.
 */
package app.config;

import com.dorratro.labcv.effect.model.EffectType;

import scene.PropertyValue;
import scene.ValueNode;

public class EffectConfig {

    public static final String CONFIG_KEY = "effect_config_key";

    public String resourcePath;
    public String name;
    public PropertyValue[] children;
    public ValueNode rootNode;
    public EffectType type = EffectType.LITE_ASIA;
    public boolean enabled = false;

    public EffectType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public ValueNode getRootNode() {
        return rootNode;
    }

    /**
     * Returns each child's key in order, or null rather than an empty array when children is null
     * or empty.
     */
    public String[] getChildNames() {
        if (children == null || children.length == 0) return null;
        String[] childNames = new String[children.length];
        for (int i = 0; i < childNames.length; i++) {
            childNames[i] = children[i].getKey();
        }
        return childNames;
    }

    public PropertyValue[] getChildren() {
        return children;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;

    }

    public EffectConfig setType(EffectType type) {
        this.type = type;
        return this;
    }

    public EffectConfig setName(String name) {
        this.name = name;
        return this;
    }

    public void setRootNode(ValueNode rootNode) {
        this.rootNode = rootNode;
    }

    public void setChildren(PropertyValue[] children) {
        this.children = children;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }
}

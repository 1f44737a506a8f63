/*
 * A ValueNode fixed at level 0 that adds an optional string tag and an optional immutable
 * key/value pair. The text argument becomes the key of the node's PropertyValue through ValueNode,
 * with a first float of 0.
 */
package scene;

public class TaggedNode extends ValueNode {
    public String tag;
    public KeyValue extra;

    public TaggedNode(int titleRes, int drawableRes, String text) {
        super(0, titleRes, drawableRes, text);
    }

    public TaggedNode(int titleRes, int drawableRes, String text, String tag) {
        super(0, titleRes, drawableRes, text);
        this.tag = tag;
    }

    public TaggedNode(int titleRes, int drawableRes, String text, String tag, KeyValue extra) {
        super(0, titleRes, drawableRes, text);
        this.tag = tag;
        this.extra = extra;
    }

    public KeyValue getExtra() {
        return extra;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Stays false after the three-argument constructor until setTag stores a non-null tag.
     */
    public boolean hasTag() {
        return tag != null;
    }

    /**
     * Both fields are final, so a pair cannot change once built.
     */
    public static class KeyValue {
        public final String value;
        public final String key;

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

}

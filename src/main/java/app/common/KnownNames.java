/*
 * Holds a shared mutable list of names, filled with one entry at class load.
 */
package app.common;

import java.util.ArrayList;
import java.util.List;

public class KnownNames {
    public static final List<String> knownNames = new ArrayList<>();

    static {
        knownNames.add("ivo y67a");
    }
}

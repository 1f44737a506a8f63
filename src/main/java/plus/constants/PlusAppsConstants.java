/*
 * Declares public API constants for managing apps: an integer scope flag, plus the intent action
 * string and the extra key for a preselected filter.
 */
package plus.constants;

import androidx.annotation.NonNull;

@com.google.firebase.annotations.PublicApi
public interface PlusAppsConstants {
    @com.google.firebase.annotations.PublicApi
    public static final int SCOPE_FLAG = 2;

    @NonNull
    @com.google.firebase.annotations.PublicApi
    public static final String ACTION_MANAGE_APPS = "com.google.android.gms.plus.action.MANAGE_APPS";

    @NonNull
    @com.google.firebase.annotations.PublicApi
    public static final String EXTRA_PRESELECTED_FILTER = "com.google.android.gms.extras.PRESELECTED_FILTER";
}

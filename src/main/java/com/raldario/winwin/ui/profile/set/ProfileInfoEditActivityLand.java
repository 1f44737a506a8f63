package com.raldario.winwin.ui.profile.set;

/**
 * Final subclass adding nothing, so it behaves exactly as ProfileInfoEditActivity.
 */
public final class ProfileInfoEditActivityLand extends ProfileInfoEditActivity {
}

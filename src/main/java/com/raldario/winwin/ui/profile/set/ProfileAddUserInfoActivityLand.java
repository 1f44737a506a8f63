package com.raldario.winwin.ui.profile.set;

/**
 * Final subclass adding nothing, so it behaves exactly as ProfileAddUserInfoActivity.
 */
public final class ProfileAddUserInfoActivityLand extends ProfileAddUserInfoActivity {
}

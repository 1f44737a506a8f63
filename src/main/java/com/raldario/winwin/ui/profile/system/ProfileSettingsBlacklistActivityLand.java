package com.raldario.winwin.ui.profile.system;

/**
 * Final subclass adding nothing, so it behaves exactly as ProfileSettingsBlacklistActivity.
 */
public final class ProfileSettingsBlacklistActivityLand extends ProfileSettingsBlacklistActivity {
}

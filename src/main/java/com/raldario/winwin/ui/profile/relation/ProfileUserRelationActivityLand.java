package com.raldario.winwin.ui.profile.relation;

/**
 * Final subclass adding nothing, so it behaves exactly as ProfileUserRelationActivity.
 */
public final class ProfileUserRelationActivityLand extends ProfileUserRelationActivity {
}

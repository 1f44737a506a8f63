/*
 * Binds the views of the profile_mine_about_fragment layout to typed fields, so callers reach them
 * without repeating id lookups. A caller either inflates the layout through one of the inflate
 * methods, which both end in bind, or passes an already inflated root to bind directly. bind
 * resolves every required child by id and stops at the first one that is absent. Only when all are
 * found does it build an instance whose fields are final and non-null. The instance holds no other
 * state, and getRoot returns the LinearLayoutCompat that was inflated or passed in.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.profile.view.UserLevelProgressBarView;
import com.raldario.winwin.widgit.AvatarStackNewView;

/**
 * Fields, constructor parameters and lookup steps in bind all follow one order, alphabetical by id
 * name. A view added to the layout that should be reachable here needs an entry in all three.
 */
public final class ProfileMineAboutFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayoutCompat rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clFansClub;

  @NonNull
  public final ConstraintLayout clFollowing;

  @NonNull
  public final ConstraintLayout clGuard;

  @NonNull
  public final ConstraintLayout clUserFrame;

  @NonNull
  public final ConstraintLayout clUserIdentity;

  @NonNull
  public final ConstraintLayout clUserLevel;

  @NonNull
  public final AvatarStackNewView fansClubAvatars;

  @NonNull
  public final AvatarStackNewView followingAvatars;

  @NonNull
  public final AvatarStackNewView guardAvatars;

  @NonNull
  public final ImageView ivIdentityMore;

  @NonNull
  public final ImageView ivUserIdentityIcon;

  @NonNull
  public final ImageView ivUserLevelIcon;

  @NonNull
  public final RecyclerView rcvFrame;

  @NonNull
  public final TextView tvFansClubTip;

  @NonNull
  public final TextView tvFollowingTip;

  @NonNull
  public final TextView tvGuardTip;

  @NonNull
  public final TextView tvIdentityNot;

  @NonNull
  public final TextView tvUserIdentity;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final UserLevelProgressBarView userIdentityProgressBarView;

  @NonNull
  public final UserLevelProgressBarView userLevelProgressBarView;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked against null before it reaches a field.
   */
  private ProfileMineAboutFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clFansClub, @NonNull ConstraintLayout clFollowing,
      @NonNull ConstraintLayout clGuard, @NonNull ConstraintLayout clUserFrame,
      @NonNull ConstraintLayout clUserIdentity, @NonNull ConstraintLayout clUserLevel,
      @NonNull AvatarStackNewView fansClubAvatars, @NonNull AvatarStackNewView followingAvatars,
      @NonNull AvatarStackNewView guardAvatars, @NonNull ImageView ivIdentityMore,
      @NonNull ImageView ivUserIdentityIcon, @NonNull ImageView ivUserLevelIcon,
      @NonNull RecyclerView rcvFrame, @NonNull TextView tvFansClubTip,
      @NonNull TextView tvFollowingTip, @NonNull TextView tvGuardTip,
      @NonNull TextView tvIdentityNot, @NonNull TextView tvUserIdentity,
      @NonNull TextView tvUserLevel, @NonNull UserLevelProgressBarView userIdentityProgressBarView,
      @NonNull UserLevelProgressBarView userLevelProgressBarView) {
    this.rootView = rootView;
    this.clFansClub = clFansClub;
    this.clFollowing = clFollowing;
    this.clGuard = clGuard;
    this.clUserFrame = clUserFrame;
    this.clUserIdentity = clUserIdentity;
    this.clUserLevel = clUserLevel;
    this.fansClubAvatars = fansClubAvatars;
    this.followingAvatars = followingAvatars;
    this.guardAvatars = guardAvatars;
    this.ivIdentityMore = ivIdentityMore;
    this.ivUserIdentityIcon = ivUserIdentityIcon;
    this.ivUserLevelIcon = ivUserLevelIcon;
    this.rcvFrame = rcvFrame;
    this.tvFansClubTip = tvFansClubTip;
    this.tvFollowingTip = tvFollowingTip;
    this.tvGuardTip = tvGuardTip;
    this.tvIdentityNot = tvIdentityNot;
    this.tvUserIdentity = tvUserIdentity;
    this.tvUserLevel = tvUserLevel;
    this.userIdentityProgressBarView = userIdentityProgressBarView;
    this.userLevelProgressBarView = userLevelProgressBarView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileMineAboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, so it does
    // not apply the root's layout attributes as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileMineAboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout root rather than
    // the parent. Passing parent still lets the inflater build matching LayoutParams, and any
    // requested attachment happens by hand below.
    View root = inflater.inflate(R.layout.profile_mine_about_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    // A missing view makes bind throw, so inflate throws too; in the attach case the root has
    // already been added to parent by that point.
    return bind(root);
  }

  @NonNull
  public static ProfileMineAboutFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the id of the first missing view can be reported.
    int id;
    // A break from anywhere in this block skips the return and lands on the resource-name lookup
    // below, with id still holding the value from the check that failed.
    missingId: {
      // Lookups run alphabetically by id name, so the reported id is the first missing one in that
      // order, which need not be the first one in the layout.
      id = R.id.clFansClub;
      // findChildViewById searches the root's descendants, and the result is cast to the declared
      // local type on assignment. A view with this id but another class therefore throws
      // ClassCastException instead of producing null.
      ConstraintLayout clFansClub = ViewBindings.findChildViewById(rootView, id);
      if (clFansClub == null) {
        break missingId;
      }

      id = R.id.clFollowing;
      ConstraintLayout clFollowing = ViewBindings.findChildViewById(rootView, id);
      if (clFollowing == null) {
        break missingId;
      }

      id = R.id.clGuard;
      ConstraintLayout clGuard = ViewBindings.findChildViewById(rootView, id);
      if (clGuard == null) {
        break missingId;
      }

      id = R.id.clUserFrame;
      ConstraintLayout clUserFrame = ViewBindings.findChildViewById(rootView, id);
      if (clUserFrame == null) {
        break missingId;
      }

      id = R.id.clUserIdentity;
      ConstraintLayout clUserIdentity = ViewBindings.findChildViewById(rootView, id);
      if (clUserIdentity == null) {
        break missingId;
      }

      id = R.id.clUserLevel;
      ConstraintLayout clUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (clUserLevel == null) {
        break missingId;
      }

      id = R.id.fansClubAvatars;
      AvatarStackNewView fansClubAvatars = ViewBindings.findChildViewById(rootView, id);
      if (fansClubAvatars == null) {
        break missingId;
      }

      id = R.id.followingAvatars;
      AvatarStackNewView followingAvatars = ViewBindings.findChildViewById(rootView, id);
      if (followingAvatars == null) {
        break missingId;
      }

      id = R.id.guardAvatars;
      AvatarStackNewView guardAvatars = ViewBindings.findChildViewById(rootView, id);
      if (guardAvatars == null) {
        break missingId;
      }

      id = R.id.ivIdentityMore;
      ImageView ivIdentityMore = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentityMore == null) {
        break missingId;
      }

      id = R.id.ivUserIdentityIcon;
      ImageView ivUserIdentityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIdentityIcon == null) {
        break missingId;
      }

      id = R.id.ivUserLevelIcon;
      ImageView ivUserLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevelIcon == null) {
        break missingId;
      }

      id = R.id.rcvFrame;
      RecyclerView rcvFrame = ViewBindings.findChildViewById(rootView, id);
      if (rcvFrame == null) {
        break missingId;
      }

      id = R.id.tvFansClubTip;
      TextView tvFansClubTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFansClubTip == null) {
        break missingId;
      }

      id = R.id.tvFollowingTip;
      TextView tvFollowingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingTip == null) {
        break missingId;
      }

      id = R.id.tvGuardTip;
      TextView tvGuardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardTip == null) {
        break missingId;
      }

      id = R.id.tvIdentityNot;
      TextView tvIdentityNot = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityNot == null) {
        break missingId;
      }

      id = R.id.tvUserIdentity;
      TextView tvUserIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIdentity == null) {
        break missingId;
      }

      id = R.id.tvUserLevel;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      // Both progress bars use the UserLevelProgressBarView type and differ only by id, so
      // swapping the two ids in the layout would go unnoticed here.
      id = R.id.userIdentityProgressBarView;
      UserLevelProgressBarView userIdentityProgressBarView = ViewBindings.findChildViewById(rootView, id);
      if (userIdentityProgressBarView == null) {
        break missingId;
      }

      id = R.id.userLevelProgressBarView;
      UserLevelProgressBarView userLevelProgressBarView = ViewBindings.findChildViewById(rootView, id);
      if (userLevelProgressBarView == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat comes only after every lookup passes. A root of another
      // type that contains every id still fails here, with ClassCastException.
      return new ProfileMineAboutFragmentBinding((LinearLayoutCompat) rootView, clFansClub,
          clFollowing, clGuard, clUserFrame, clUserIdentity, clUserLevel, fansClubAvatars,
          followingAvatars, guardAvatars, ivIdentityMore, ivUserIdentityIcon, ivUserLevelIcon,
          rcvFrame, tvFansClubTip, tvFollowingTip, tvGuardTip, tvIdentityNot, tvUserIdentity,
          tvUserLevel, userIdentityProgressBarView, userLevelProgressBarView);
    }
    // getResourceName returns the full name in the form package:id/entry. If only clGuard were
    // absent, the first two lookups would pass and the message would end in id/clGuard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

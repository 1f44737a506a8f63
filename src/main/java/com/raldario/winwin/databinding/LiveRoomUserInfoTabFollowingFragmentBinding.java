/*
 * Binds the live_room_user_info_tab_following_fragment layout: a ConstraintLayout root and
 * twenty-six required descendants. The descendants are three plain Views, a nested
 * ConstraintLayout, two ConstraintLayout Groups, two AvatarStackNewViews, and ImageViews and
 * TextViews in matching followers and following sets. inflate creates the tree and passes its root
 * to bind. bind looks up every id in a fixed order and throws for the first that is missing,
 * otherwise it fills the private constructor. The result is a set of final fields that callers
 * read directly.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.raldario.winwin.widgit.AvatarStackNewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomUserInfoTabFollowingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * vFollowers, vFollowing and vCherish are typed as plain View. Any widget type in the layout
   * satisfies the lookup, but callers get only View methods without their own cast.
   */
  @NonNull
  public final View vFollowers;

  @NonNull
  public final View vFollowing;

  @NonNull
  public final View vCherish;

  /**
   * A nested ConstraintLayout. Lookups search the whole subtree below the root, so views inside
   * clGuard would still be found by bind.
   */
  @NonNull
  public final ConstraintLayout clGuard;

  /**
   * ivFollowers1, ivFollowers2 and the three ivFollowers3x images are all required here regardless
   * of what the caller later shows or hides.
   */
  @NonNull
  public final ImageView ivFollowers1;

  @NonNull
  public final ImageView ivFollowers2;

  /**
   * A ConstraintLayout Group, itself a View, found like any other id. It changes the visibility of
   * the views it references, so setting it does not touch unreferenced siblings.
   */
  @NonNull
  public final Group groupFollowers3;

  @NonNull
  public final ImageView ivFollowers31;

  @NonNull
  public final ImageView ivFollowers32;

  @NonNull
  public final ImageView ivFollowers33;

  /**
   * The followers empty-state text and image are required alongside the avatar images; bind does
   * not treat either set as optional.
   */
  @NonNull
  public final TextView tvFollowersEmpty;

  @NonNull
  public final ImageView ivFollowersEmpty;

  @NonNull
  public final TextView tvFollowersCount;

  /**
   * The following fields mirror the followers ones field for field: two single images, a Group,
   * three grouped images, an empty text and image, and a count text.
   */
  @NonNull
  public final ImageView ivFollowing1;

  @NonNull
  public final ImageView ivFollowing2;

  @NonNull
  public final Group groupFollowing3;

  @NonNull
  public final ImageView ivFollowing31;

  @NonNull
  public final ImageView ivFollowing32;

  @NonNull
  public final ImageView ivFollowing33;

  @NonNull
  public final TextView tvFollowingEmpty;

  @NonNull
  public final ImageView ivFollowingEmpty;

  @NonNull
  public final TextView tvFollowingCount;

  /**
   * Custom AvatarStackNewView fields. The layout must declare these ids with that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AvatarStackNewView cherishAvatars;

  @NonNull
  public final AvatarStackNewView guardAvatars;

  @NonNull
  public final ImageView ivGuardMore;

  @NonNull
  public final TextView tvGuardTip;

  /**
   * Twenty-seven positional parameters, the root first. bind passes its locals in this exact
   * order, and with many sharing ImageView or TextView types, a reordered argument would compile
   * and bind fields to the wrong views.
   */
  private LiveRoomUserInfoTabFollowingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View vFollowers,
      @NonNull View vFollowing,
      @NonNull View vCherish,
      @NonNull ConstraintLayout clGuard,
      @NonNull ImageView ivFollowers1,
      @NonNull ImageView ivFollowers2,
      @NonNull Group groupFollowers3,
      @NonNull ImageView ivFollowers31,
      @NonNull ImageView ivFollowers32,
      @NonNull ImageView ivFollowers33,
      @NonNull TextView tvFollowersEmpty,
      @NonNull ImageView ivFollowersEmpty,
      @NonNull TextView tvFollowersCount,
      @NonNull ImageView ivFollowing1,
      @NonNull ImageView ivFollowing2,
      @NonNull Group groupFollowing3,
      @NonNull ImageView ivFollowing31,
      @NonNull ImageView ivFollowing32,
      @NonNull ImageView ivFollowing33,
      @NonNull TextView tvFollowingEmpty,
      @NonNull ImageView ivFollowingEmpty,
      @NonNull TextView tvFollowingCount,
      @NonNull AvatarStackNewView cherishAvatars,
      @NonNull AvatarStackNewView guardAvatars,
      @NonNull ImageView ivGuardMore,
      @NonNull TextView tvGuardTip) {
    this.rootView = rootView;
    this.vFollowers = vFollowers;
    this.vFollowing = vFollowing;
    this.vCherish = vCherish;
    this.clGuard = clGuard;
    this.ivFollowers1 = ivFollowers1;
    this.ivFollowers2 = ivFollowers2;
    this.groupFollowers3 = groupFollowers3;
    this.ivFollowers31 = ivFollowers31;
    this.ivFollowers32 = ivFollowers32;
    this.ivFollowers33 = ivFollowers33;
    this.tvFollowersEmpty = tvFollowersEmpty;
    this.ivFollowersEmpty = ivFollowersEmpty;
    this.tvFollowersCount = tvFollowersCount;
    this.ivFollowing1 = ivFollowing1;
    this.ivFollowing2 = ivFollowing2;
    this.groupFollowing3 = groupFollowing3;
    this.ivFollowing31 = ivFollowing31;
    this.ivFollowing32 = ivFollowing32;
    this.ivFollowing33 = ivFollowing33;
    this.tvFollowingEmpty = tvFollowingEmpty;
    this.ivFollowingEmpty = ivFollowingEmpty;
    this.tvFollowingCount = tvFollowingCount;
    this.cherishAvatars = cherishAvatars;
    this.guardAvatars = guardAvatars;
    this.ivGuardMore = ivGuardMore;
    this.tvGuardTip = tvGuardTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomUserInfoTabFollowingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomUserInfoTabFollowingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams during inflation (attachToRoot false); the
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.live_room_user_info_tab_following_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomUserInfoTabFollowingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id set to that view's id.
    // With tvFollowersCount and guardAvatars both absent, only tvFollowersCount is reported, and
    // nothing after it is looked up.
    missingId: {
      id = R.id.vFollowers;
      View vFollowers = ViewBindings.findChildViewById(rootView, id);
      if (vFollowers == null) {
        break missingId;
      }

      id = R.id.vFollowing;
      View vFollowing = ViewBindings.findChildViewById(rootView, id);
      if (vFollowing == null) {
        break missingId;
      }

      id = R.id.vCherish;
      View vCherish = ViewBindings.findChildViewById(rootView, id);
      if (vCherish == null) {
        break missingId;
      }

      id = R.id.clGuard;
      ConstraintLayout clGuard = ViewBindings.findChildViewById(rootView, id);
      if (clGuard == null) {
        break missingId;
      }

      id = R.id.ivFollowers1;
      ImageView ivFollowers1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowers1 == null) {
        break missingId;
      }

      id = R.id.ivFollowers2;
      ImageView ivFollowers2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowers2 == null) {
        break missingId;
      }

      // Group is looked up by id with the same helper as ordinary widgets; a Group absent from the
      // layout fails here like any other missing view.
      id = R.id.groupFollowers3;
      Group groupFollowers3 = ViewBindings.findChildViewById(rootView, id);
      if (groupFollowers3 == null) {
        break missingId;
      }

      id = R.id.ivFollowers31;
      ImageView ivFollowers31 = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowers31 == null) {
        break missingId;
      }

      id = R.id.ivFollowers32;
      ImageView ivFollowers32 = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowers32 == null) {
        break missingId;
      }

      id = R.id.ivFollowers33;
      ImageView ivFollowers33 = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowers33 == null) {
        break missingId;
      }

      id = R.id.tvFollowersEmpty;
      TextView tvFollowersEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersEmpty == null) {
        break missingId;
      }

      id = R.id.ivFollowersEmpty;
      ImageView ivFollowersEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowersEmpty == null) {
        break missingId;
      }

      id = R.id.tvFollowersCount;
      TextView tvFollowersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersCount == null) {
        break missingId;
      }

      id = R.id.ivFollowing1;
      ImageView ivFollowing1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowing1 == null) {
        break missingId;
      }

      id = R.id.ivFollowing2;
      ImageView ivFollowing2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowing2 == null) {
        break missingId;
      }

      id = R.id.groupFollowing3;
      Group groupFollowing3 = ViewBindings.findChildViewById(rootView, id);
      if (groupFollowing3 == null) {
        break missingId;
      }

      id = R.id.ivFollowing31;
      ImageView ivFollowing31 = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowing31 == null) {
        break missingId;
      }

      id = R.id.ivFollowing32;
      ImageView ivFollowing32 = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowing32 == null) {
        break missingId;
      }

      id = R.id.ivFollowing33;
      ImageView ivFollowing33 = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowing33 == null) {
        break missingId;
      }

      id = R.id.tvFollowingEmpty;
      TextView tvFollowingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingEmpty == null) {
        break missingId;
      }

      id = R.id.ivFollowingEmpty;
      ImageView ivFollowingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowingEmpty == null) {
        break missingId;
      }

      id = R.id.tvFollowingCount;
      TextView tvFollowingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowingCount == null) {
        break missingId;
      }

      // Both AvatarStackNewView lookups follow the following set, then the guard image and text
      // close the list.
      id = R.id.cherishAvatars;
      AvatarStackNewView cherishAvatars = ViewBindings.findChildViewById(rootView, id);
      if (cherishAvatars == null) {
        break missingId;
      }

      id = R.id.guardAvatars;
      AvatarStackNewView guardAvatars = ViewBindings.findChildViewById(rootView, id);
      if (guardAvatars == null) {
        break missingId;
      }

      id = R.id.ivGuardMore;
      ImageView ivGuardMore = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardMore == null) {
        break missingId;
      }

      id = R.id.tvGuardTip;
      TextView tvGuardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, independent of the nested clGuard; any
      // other root tag throws ClassCastException.
      return new LiveRoomUserInfoTabFollowingFragmentBinding((ConstraintLayout) rootView, vFollowers, vFollowing, vCherish, clGuard, ivFollowers1, ivFollowers2, groupFollowers3, ivFollowers31, ivFollowers32, ivFollowers33, tvFollowersEmpty, ivFollowersEmpty, tvFollowersCount, ivFollowing1, ivFollowing2, groupFollowing3, ivFollowing31, ivFollowing32, ivFollowing33, tvFollowingEmpty, ivFollowingEmpty, tvFollowingCount, cherishAvatars, guardAvatars, ivGuardMore, tvGuardTip);
    }
    // Converts the failed id into a resource name of the form package:id/name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the seven views of the live room hall screen layout under a ConstraintLayout root:
 * create-room, rank animation, search and logo images, a DslTabLayout, a rank RelativeLayout and a
 * ViewPager2. inflate builds the tree and calls bind. bind resolves every view by id in
 * declaration order and constructs the holder only after all seven are found. Any missing view
 * stops the lookup at once and raises a NullPointerException naming it.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.raldario.winwin.R;

public final class LiveRoomHallFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCreateRoom;

  @NonNull
  public final ImageView ivRankAnim;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTopLogo;

  @NonNull
  public final DslTabLayout liveTab;

  @NonNull
  public final RelativeLayout rlRank;

  @NonNull
  public final ViewPager2 vpLive;

  private LiveRoomHallFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCreateRoom, @NonNull ImageView ivRankAnim, @NonNull ImageView ivSearch,
      @NonNull ImageView ivTopLogo, @NonNull DslTabLayout liveTab,
      @NonNull RelativeLayout rlRank, @NonNull ViewPager2 vpLive) {
    this.rootView = rootView;
    this.ivCreateRoom = ivCreateRoom;
    this.ivRankAnim = ivRankAnim;
    this.ivSearch = ivSearch;
    this.ivTopLogo = ivTopLogo;
    this.liveTab = liveTab;
    this.rlRank = rlRank;
    this.vpLive = vpLive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here on purpose: the parent only informs layout params. Attaching is
    // done below by addView when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.live_room_hall_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHallFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for error reporting. If ivCreateRoom and ivRankAnim resolve but ivSearch does
    // not, id is R.id.ivSearch on exit, and later views such as liveTab are never looked up.
    missingId: {
      id = R.id.ivCreateRoom;
      ImageView ivCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateRoom == null) {
        break missingId;
      }

      id = R.id.ivRankAnim;
      ImageView ivRankAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivRankAnim == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivTopLogo;
      ImageView ivTopLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLogo == null) {
        break missingId;
      }

      id = R.id.liveTab;
      DslTabLayout liveTab = ViewBindings.findChildViewById(rootView, id);
      if (liveTab == null) {
        break missingId;
      }

      id = R.id.rlRank;
      RelativeLayout rlRank = ViewBindings.findChildViewById(rootView, id);
      if (rlRank == null) {
        break missingId;
      }

      id = R.id.vpLive;
      ViewPager2 vpLive = ViewBindings.findChildViewById(rootView, id);
      if (vpLive == null) {
        break missingId;
      }

      return new LiveRoomHallFragmentBinding((ConstraintLayout) rootView, ivCreateRoom, ivRankAnim,
          ivSearch, ivTopLogo, liveTab, rlRank, vpLive);
    }
    // getResourceName turns the int id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the live_room_game_collection_panel_dialog_fragment layout to typed fields for four child
 * views: a GameWeeklyStarView, an ImageView, a DslTabLayout and a ViewPager2. inflate builds the
 * tree, optionally adds it to a parent, and passes the root to bind. bind resolves the four ids in
 * a fixed order and builds the binding through the private constructor. Either every field is
 * filled or bind throws, so callers never see a partly bound panel.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.raldario.winwin.R;
import com.raldario.winwin.ui.main.widgit.GameWeeklyStarView;

public final class LiveRoomGameCollectionPanelDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GameWeeklyStarView gameWeeklyStar;

  @NonNull
  public final ImageView ivGamePoints;

  @NonNull
  public final DslTabLayout tabGame;

  @NonNull
  public final ViewPager2 vpGame;

  @NonNull
  public static LiveRoomGameCollectionPanelDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until the caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGameCollectionPanelDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_game_collection_panel_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LiveRoomGameCollectionPanelDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameWeeklyStarView gameWeeklyStar, @NonNull ImageView ivGamePoints,
      @NonNull DslTabLayout tabGame, @NonNull ViewPager2 vpGame) {
    this.rootView = rootView;
    this.gameWeeklyStar = gameWeeklyStar;
    this.ivGamePoints = ivGamePoints;
    this.tabGame = tabGame;
    this.vpGame = vpGame;
  }

  @NonNull
  public static LiveRoomGameCollectionPanelDialogFragmentBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and its id is reported.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are missing: with both
      // tabGame and vpGame absent, only tabGame is named.
      id = R.id.gameWeeklyStar;
      GameWeeklyStarView gameWeeklyStar = ViewBindings.findChildViewById(rootView, id);
      if (gameWeeklyStar == null) {
        break missingId;
      }

      id = R.id.ivGamePoints;
      ImageView ivGamePoints = ViewBindings.findChildViewById(rootView, id);
      if (ivGamePoints == null) {
        break missingId;
      }

      id = R.id.tabGame;
      DslTabLayout tabGame = ViewBindings.findChildViewById(rootView, id);
      if (tabGame == null) {
        break missingId;
      }

      id = R.id.vpGame;
      ViewPager2 vpGame = ViewBindings.findChildViewById(rootView, id);
      if (vpGame == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new LiveRoomGameCollectionPanelDialogFragmentBinding((ConstraintLayout) rootView,
          gameWeeklyStar, ivGamePoints, tabGame, vpGame);
    }
    // getResources on the root resolves the int id back to its package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

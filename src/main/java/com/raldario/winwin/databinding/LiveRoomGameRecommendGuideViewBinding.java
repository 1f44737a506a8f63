/*
 * Holds the cover image, ribbon image and multiplier text of the game recommendation guide layout.
 * inflate produces the view tree and hands its root to bind. bind looks up the cover, then the
 * ribbon, then the multiplier. The first absent child aborts the chain, and its ID goes into a
 * NullPointerException message. A returned object keeps only these three views and the
 * ConstraintLayout root.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomGameRecommendGuideViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGameCover;

  @NonNull
  public final ImageView ivGameRibbon;

  @NonNull
  public final TextView tvMultiplier;

  @NonNull
  public static LiveRoomGameRecommendGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGameRecommendGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. attachToParent then decides
    // whether the root is added to it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.live_room_game_recommend_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LiveRoomGameRecommendGuideViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGameCover, @NonNull ImageView ivGameRibbon,
      @NonNull TextView tvMultiplier) {
    this.rootView = rootView;
    this.ivGameCover = ivGameCover;
    this.ivGameRibbon = ivGameRibbon;
    this.tvMultiplier = tvMultiplier;
  }

  @NonNull
  public static LiveRoomGameRecommendGuideViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives each lookup one shared failure exit. If both the ribbon and the
    // multiplier are missing, the ribbon is reported, because its check runs first.
    missingId: {
      id = R.id.ivGameCover;
      ImageView ivGameCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGameCover == null) {
        break missingId;
      }

      id = R.id.ivGameRibbon;
      ImageView ivGameRibbon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameRibbon == null) {
        break missingId;
      }

      id = R.id.tvMultiplier;
      TextView tvMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiplier == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned non-null views. The cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new LiveRoomGameRecommendGuideViewBinding((ConstraintLayout) rootView, ivGameCover,
          ivGameRibbon, tvMultiplier);
    }
    // The resource name makes the NullPointerException message point at the layout ID, for example
    // "com.raldario.winwin:id/tvMultiplier".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

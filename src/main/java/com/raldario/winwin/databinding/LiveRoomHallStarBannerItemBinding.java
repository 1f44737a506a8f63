/*
 * Wraps an inflated live_room_hall_star_banner_item tree and holds typed references to its
 * ConstraintLayout root and four required child views. Both inflate overloads end in bind, which
 * looks each id up below the root in a fixed order. It either returns a binding with every field
 * set or throws, so a constructed instance never holds a missing view.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

/** Binding for live_room_hall_star_banner_item, written like the generated ones. */
public final class LiveRoomHallStarBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLiveAnim;

  @NonNull
  public final LinearLayout lLive;

  @NonNull
  public final TextView tvTitle;

  private LiveRoomHallStarBannerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover, @NonNull ImageView ivLiveAnim, @NonNull LinearLayout lLive, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivLiveAnim = ivLiveAnim;
    this.lLive = lLive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHallStarBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not resolved against any
    // container and nothing is attached; give the view LayoutParams when adding it yourself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHallStarBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attachToRoot false, so it only supplies LayoutParams during
    // inflation. The add happens on the next lines, and bind still receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.live_room_hall_star_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHallStarBannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivLiveAnim;
      ImageView ivLiveAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveAnim == null) {
        break missingId;
      }

      id = R.id.lLive;
      LinearLayout lLive = ViewBindings.findChildViewById(rootView, id);
      if (lLive == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LiveRoomHallStarBannerItemBinding((ConstraintLayout) rootView, ivCover, ivLiveAnim, lLive, tvTitle);
    }
    // Reached only through a break, so id still holds the last id tried and the message names the
    // first missing view. For example, with ivCover found but ivLiveAnim absent, the name has the
    // form package:id/ivLiveAnim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

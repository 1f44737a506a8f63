/*
 * Binds the live_room_pk_result_view layout: a FrameLayout root holding a result image and a
 * win-count text for each of the red and blue sides. Either inflate overload inflates the tree and
 * passes its root to bind. bind looks up the four ids in order and builds the binding only when
 * all are present; otherwise it throws with the name of the first missing id.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomPkResultViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The two ImageViews come first and the two TextViews second, both in bind's lookup order and in
   * the constructor's parameter list.
   */
  @NonNull
  public final ImageView ivRedResult;

  @NonNull
  public final ImageView ivBlueResult;

  @NonNull
  public final TextView tvRedWinCount;

  @NonNull
  public final TextView tvBlueWinCount;

  private LiveRoomPkResultViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRedResult, @NonNull ImageView ivBlueResult, @NonNull TextView tvRedWinCount, @NonNull TextView tvBlueWinCount) {
    this.rootView = rootView;
    this.ivRedResult = ivRedResult;
    this.ivBlueResult = ivBlueResult;
    this.tvRedWinCount = tvRedWinCount;
    this.tvBlueWinCount = tvBlueWinCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated root gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent with attachToRoot false, so parent only shapes LayoutParams;
    // attaching is done below by addView when requested.
    View root = inflater.inflate(R.layout.live_room_pk_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkResultViewBinding bind(@NonNull View rootView) {
    int id;
    // If ivRedResult is found but ivBlueResult is not, the break leaves id at R.id.ivBlueResult
    // and the thrown message names that view. Later ids such as tvRedWinCount are never looked up.
    missingId: {
      id = R.id.ivRedResult;
      ImageView ivRedResult = ViewBindings.findChildViewById(rootView, id);
      if (ivRedResult == null) {
        break missingId;
      }

      id = R.id.ivBlueResult;
      ImageView ivBlueResult = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueResult == null) {
        break missingId;
      }

      id = R.id.tvRedWinCount;
      TextView tvRedWinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRedWinCount == null) {
        break missingId;
      }

      id = R.id.tvBlueWinCount;
      TextView tvBlueWinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueWinCount == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LiveRoomPkResultViewBinding((FrameLayout) rootView, ivRedResult, ivBlueResult, tvRedWinCount, tvBlueWinCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

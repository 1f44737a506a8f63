/*
 * Wraps the replace tip dialog layout: a background image, content and tip texts, and left and
 * right BLTextView labels. inflate passes the root to bind, which looks up the five children in a
 * fixed order. Any child that is missing stops the search and raises a NullPointerException naming
 * its resource ID. Only a complete set reaches the private constructor, so callers can use every
 * public field without null checks.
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

import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;

public final class LiveRoomGameReplaceTipDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final BLTextView tvLeft;

  @NonNull
  public final BLTextView tvRight;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public static LiveRoomGameReplaceTipDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGameReplaceTipDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The root is added to parent only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_game_replace_tip_dialog_fragment, parent, false);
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

  private LiveRoomGameReplaceTipDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull TextView tvContent, @NonNull BLTextView tvLeft,
      @NonNull BLTextView tvRight, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTip = tvTip;
  }

  @NonNull
  public static LiveRoomGameReplaceTipDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // The layout IDs here are snake_case (tv_content, tv_left, tv_right and tv_tip) while the
      // fields are camel case, so searching the layout for a field name will not find it. ivBg is
      // spelled the same in both.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_left;
      // The result is assigned as a BLTextView. An element with this ID of another class throws
      // ClassCastException, and tvRight below behaves the same way.
      BLTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      BLTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Arguments follow the lookup order. If the root is not a ConstraintLayout, the cast fails
      // before any binding is created.
      return new LiveRoomGameReplaceTipDialogFragmentBinding((ConstraintLayout) rootView, ivBg,
          tvContent, tvLeft, tvRight, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the top-three floating-screen layout, exposing the root plus three avatar frames and three
 * name labels as typed fields, numbered 1 to 3 in matching pairs. The inflate overloads inflate
 * the layout without attaching it, add it to the parent only when asked, then pass the root to
 * bind. Bind looks up all six children and either builds the binding or throws.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.widgit.AvatarFrameView;

public final class LiveRoomFloatingScreenTop3AnimViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarFrameView avatar1;

  @NonNull
  public final AvatarFrameView avatar2;

  @NonNull
  public final AvatarFrameView avatar3;

  @NonNull
  public final TextView tvNikeName1;

  @NonNull
  public final TextView tvNikeName2;

  @NonNull
  public final TextView tvNikeName3;

  @NonNull
  public static LiveRoomFloatingScreenTop3AnimViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomFloatingScreenTop3AnimViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView separately keeps the parent's
    // layout params on the root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.live_room_floating_screen_top3_anim_view, parent, false);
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

  private LiveRoomFloatingScreenTop3AnimViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarFrameView avatar1, @NonNull AvatarFrameView avatar2,
      @NonNull AvatarFrameView avatar3, @NonNull TextView tvNikeName1,
      @NonNull TextView tvNikeName2, @NonNull TextView tvNikeName3) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.tvNikeName1 = tvNikeName1;
    this.tvNikeName2 = tvNikeName2;
    this.tvNikeName3 = tvNikeName3;
  }

  @NonNull
  public static LiveRoomFloatingScreenTop3AnimViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing required view can be reported.
    int id;
    // Lookups run in field order: avatar1, avatar2, avatar3, then tvNikeName1 to tvNikeName3. Only
    // the first absent view is reported, even if later ones are also missing.
    missingId: {
      id = R.id.avatar1;
      AvatarFrameView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      AvatarFrameView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      AvatarFrameView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.tvNikeName1;
      TextView tvNikeName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName1 == null) {
        break missingId;
      }

      id = R.id.tvNikeName2;
      TextView tvNikeName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName2 == null) {
        break missingId;
      }

      id = R.id.tvNikeName3;
      TextView tvNikeName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName3 == null) {
        break missingId;
      }

      // The six arguments share two types, so reordering them here still compiles but swaps which
      // slot each field points to.
      return new LiveRoomFloatingScreenTop3AnimViewBinding((ConstraintLayout) rootView, avatar1,
          avatar2, avatar3, tvNikeName1, tvNikeName2, tvNikeName3);
    }
    // Example: if avatar2 is absent, id was last set to R.id.avatar2, so the exception names
    // avatar2 and nothing after it is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

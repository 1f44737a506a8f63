/*
 * Binds the welcome-animation layout to typed fields. The inflate overloads build the tree from
 * R.layout.live_room_welcome_anim_view and pass its root to bind. bind looks up the avatar image,
 * the MarqueeTextNewView and the background image, and throws a NullPointerException naming the
 * first one it cannot find.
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

import com.raldario.winwin.R;
import com.raldario.winwin.widgit.MarqueeTextNewView;

public final class LiveRoomWelcomeAnimViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final MarqueeTextNewView tvNikeName;

  @NonNull
  public final ImageView welcomeBg;

  @NonNull
  public static LiveRoomWelcomeAnimViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomWelcomeAnimViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root rather than
    // the parent, which bind needs. Attaching is done by hand below, so passing true with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.live_room_welcome_anim_view, parent, false);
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

  private LiveRoomWelcomeAnimViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull MarqueeTextNewView tvNikeName,
      @NonNull ImageView welcomeBg) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNikeName = tvNikeName;
    this.welcomeBg = welcomeBg;
  }

  @NonNull
  public static LiveRoomWelcomeAnimViewBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up; it is reported when that view is missing.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvNikeName;
      MarqueeTextNewView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.welcomeBg;
      ImageView welcomeBg = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBg == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new LiveRoomWelcomeAnimViewBinding((ConstraintLayout) rootView, ivAvatar, tvNikeName,
          welcomeBg);
    }
    // Lookups run in field order. If ivAvatar is found but tvNikeName is not, id still holds
    // R.id.tvNikeName and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

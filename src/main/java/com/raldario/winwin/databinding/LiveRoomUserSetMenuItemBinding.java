/*
 * Binds one menu item from the live_room_user_set_menu_item layout: a LinearLayoutCompat root with
 * a required ImageView ivLine and a required TextView tvName. bind looks them up in that order. If
 * both are missing, the exception names ivLine, because the first failed check leaves the block.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomUserSetMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView tvName;

  private LiveRoomUserSetMenuItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivLine, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomUserSetMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams. The
    // three-argument overload with a parent applies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomUserSetMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_user_set_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomUserSetMenuItemBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the id of the first required view that is absent.
    int id;
    missingId: {
      id = R.id.ivLine;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.tvName;
      // Reached only when ivLine was found. From here on, id refers to tvName for the error path.
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Both children are confirmed non-null here. Only the root cast can still fail.
      return new LiveRoomUserSetMenuItemBinding((LinearLayoutCompat) rootView, ivLine, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

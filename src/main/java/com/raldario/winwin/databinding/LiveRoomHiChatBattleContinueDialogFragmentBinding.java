/*
 * Binds the live_room_hi_chat_battle_continue_dialog_fragment layout, whose root is a
 * LinearLayoutCompat holding a BLImageView avatar and three TextViews. inflate inflates the layout
 * and calls bind, which looks up the four children by id in order. It returns a binding only if
 * every one is found and otherwise throws with the name of the first missing id.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.raldario.winwin.R;

public final class LiveRoomHiChatBattleContinueDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BLImageView ivAvatar;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvNikeName;

  @NonNull
  public final TextView tvTip;

  private LiveRoomHiChatBattleContinueDialogFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BLImageView ivAvatar, @NonNull TextView tvContinue, @NonNull TextView tvNikeName,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvContinue = tvContinue;
    this.tvNikeName = tvNikeName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHiChatBattleContinueDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHiChatBattleContinueDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps the result the layout root, which bind
    // casts to LinearLayoutCompat.
    View root = inflater.inflate(R.layout.live_room_hi_chat_battle_continue_dialog_fragment, parent, false);
    // Here parent has to be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHiChatBattleContinueDialogFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      // The result is cast to BLImageView at this assignment, so a view with this id but of
      // another class throws ClassCastException instead of reaching the null check.
      BLImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvNikeName;
      TextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root has to be a LinearLayoutCompat for this cast to hold.
      return new LiveRoomHiChatBattleContinueDialogFragmentBinding((LinearLayoutCompat) rootView,
          ivAvatar, tvContinue, tvNikeName, tvTip);
    }
    // id holds the child whose lookup broke out of the block; for example, with only tvTip absent,
    // this names tvTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

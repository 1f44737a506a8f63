/*
 * Binds the views of an online-user list item layout. inflate loads the layout and hands its root
 * to bind, which looks up eight required child views by ID and returns them, with the root, in one
 * holder whose fields cannot be changed. Callers keep the returned binding and read its public
 * fields instead of calling findViewById again. bind stops with a NullPointerException that names
 * the first ID it cannot find, so a binding that bind returns has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.widgit.AvatarFrameView;
import com.raldario.winwin.widgit.GradientTextView;
import com.raldario.winwin.widgit.info.UserSexView;

public final class LiveRoomOnlineUserListFragmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final UserSexView sexView;

  @NonNull
  public final TextView tvFrame;

  @NonNull
  public final GradientTextView tvNikeName;

  @NonNull
  public final TextView tvSeatInvite;

  @NonNull
  public final TextView tvSeatOperation;

  @NonNull
  public final FrameLayout vSeatOperation;

  /**
   * The constructor is private, so instances come only from bind, after it has found every view it
   * passes in.
   */
  private LiveRoomOnlineUserListFragmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarFrameView avatarFrame, @NonNull ImageView ivCountryFlag,
      @NonNull UserSexView sexView, @NonNull TextView tvFrame, @NonNull GradientTextView tvNikeName,
      @NonNull TextView tvSeatInvite, @NonNull TextView tvSeatOperation,
      @NonNull FrameLayout vSeatOperation) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.ivCountryFlag = ivCountryFlag;
    this.sexView = sexView;
    this.tvFrame = tvFrame;
    this.tvNikeName = tvNikeName;
    this.tvSeatInvite = tvSeatInvite;
    this.tvSeatOperation = tvSeatOperation;
    this.vSeatOperation = vSeatOperation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomOnlineUserListFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params taken from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomOnlineUserListFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent, while adding
    // the view is left to the step below. When attachToParent is true, parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.live_room_online_user_list_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomOnlineUserListFragmentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID in id before its lookup, so after a break out of this block, id
    // still holds the ID that was not found. Lookups run in field order and only the first missing
    // view is reported.
    missingId: {
      id = R.id.avatarFrame;
      AvatarFrameView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.ivCountryFlag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.sex_view;
      UserSexView sexView = ViewBindings.findChildViewById(rootView, id);
      if (sexView == null) {
        break missingId;
      }

      id = R.id.tvFrame;
      TextView tvFrame = ViewBindings.findChildViewById(rootView, id);
      if (tvFrame == null) {
        break missingId;
      }

      id = R.id.tv_nike_name;
      GradientTextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tvSeatInvite;
      TextView tvSeatInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatInvite == null) {
        break missingId;
      }

      id = R.id.tvSeatOperation;
      TextView tvSeatOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatOperation == null) {
        break missingId;
      }

      id = R.id.vSeatOperation;
      FrameLayout vSeatOperation = ViewBindings.findChildViewById(rootView, id);
      if (vSeatOperation == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout, for example
      // when bind is handed the root of a different layout.
      return new LiveRoomOnlineUserListFragmentItemBinding((ConstraintLayout) rootView,
          avatarFrame, ivCountryFlag, sexView, tvFrame, tvNikeName, tvSeatInvite, tvSeatOperation,
          vSeatOperation);
    }
    // Turns the numeric ID into its resource name for the message, so a missing tvSeatInvite is
    // reported by that name and not by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the live_room_pk_req_exit_dialog layout: a LinearLayout root with an avatar ImageView and
 * a name TextView for each of a red and a blue side, plus tvExit. Both inflate overloads funnel
 * into bind. bind checks the five ids in order and either returns a binding with every field set
 * or throws, naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomPkReqExitDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The red fields are looked up before the blue ones and tvExit last. This order fixes which id
   * the error reports when several are absent: with tvRedName and tvExit both missing, only
   * tvRedName is named.
   */
  @NonNull
  public final ImageView ivRedAvatar;

  @NonNull
  public final TextView tvRedName;

  @NonNull
  public final ImageView ivBlueAvatar;

  @NonNull
  public final TextView tvBlueName;

  @NonNull
  public final TextView tvExit;

  /**
   * Private: the only way to obtain an instance is bind, which has already rejected any null view.
   */
  private LiveRoomPkReqExitDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRedAvatar, @NonNull TextView tvRedName, @NonNull ImageView ivBlueAvatar, @NonNull TextView tvBlueName, @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.ivRedAvatar = ivRedAvatar;
    this.tvRedName = tvRedName;
    this.ivBlueAvatar = ivBlueAvatar;
    this.tvBlueName = tvBlueName;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkReqExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no LayoutParams from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkReqExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams during inflation; the view is attached by the explicit
    // addView on the next lines, and the returned binding wraps the inflated root either way.
    View root = inflater.inflate(R.layout.live_room_pk_req_exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkReqExitDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRedAvatar;
      ImageView ivRedAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRedAvatar == null) {
        break missingId;
      }

      id = R.id.tvRedName;
      TextView tvRedName = ViewBindings.findChildViewById(rootView, id);
      if (tvRedName == null) {
        break missingId;
      }

      id = R.id.ivBlueAvatar;
      ImageView ivBlueAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueAvatar == null) {
        break missingId;
      }

      id = R.id.tvBlueName;
      TextView tvBlueName = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueName == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here after all five lookups succeed.
      return new LiveRoomPkReqExitDialogBinding((LinearLayout) rootView, ivRedAvatar, tvRedName, ivBlueAvatar, tvBlueName, tvExit);
    }
    // Only reachable via break, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

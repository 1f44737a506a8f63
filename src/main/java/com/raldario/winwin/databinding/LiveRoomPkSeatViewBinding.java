/*
 * Holds typed references to the views of the live_room_pk_seat_view layout so callers skip
 * repeated id lookups. Both inflate overloads inflate the layout and pass the new root to bind.
 * bind looks up thirteen child views by id and hands them, with the root, to the private
 * constructor. The object only reads fields set once at construction and keeps no other state. If
 * any required view is absent, bind throws instead of returning a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomPkSeatViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the exact view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and assigned only by the constructor. bind calls the
   * constructor only after all thirteen lookups succeed, so no field is null in a returned
   * binding.
   */
  @NonNull
  public final ImageView ivBlueAvatar;

  @NonNull
  public final ImageView ivRedAvatar;

  @NonNull
  public final RecyclerView rcvBlueSeat;

  @NonNull
  public final RecyclerView rcvRedSeat;

  @NonNull
  public final TextView tvBlueName;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final TextView tvRedName;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final FrameLayout vBlue;

  @NonNull
  public final ConstraintLayout vBlueInfo;

  @NonNull
  public final View vPkLine;

  @NonNull
  public final FrameLayout vRed;

  @NonNull
  public final ConstraintLayout vRedInfo;

  private LiveRoomPkSeatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBlueAvatar, @NonNull ImageView ivRedAvatar,
      @NonNull RecyclerView rcvBlueSeat, @NonNull RecyclerView rcvRedSeat,
      @NonNull TextView tvBlueName, @NonNull TextView tvMe, @NonNull TextView tvRedName,
      @NonNull TextView tvRight, @NonNull FrameLayout vBlue, @NonNull ConstraintLayout vBlueInfo,
      @NonNull View vPkLine, @NonNull FrameLayout vRed, @NonNull ConstraintLayout vRedInfo) {
    this.rootView = rootView;
    this.ivBlueAvatar = ivBlueAvatar;
    this.ivRedAvatar = ivRedAvatar;
    this.rcvBlueSeat = rcvBlueSeat;
    this.rcvRedSeat = rcvRedSeat;
    this.tvBlueName = tvBlueName;
    this.tvMe = tvMe;
    this.tvRedName = tvRedName;
    this.tvRight = tvRight;
    this.vBlue = vBlue;
    this.vBlueInfo = vBlueInfo;
    this.vPkLine = vPkLine;
    this.vRed = vRed;
    this.vRedInfo = vRedInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkSeatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container, and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkSeatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params for
    // parent. It still returns the new root rather than parent, and bind needs that root to search
    // under.
    View root = inflater.inflate(R.layout.live_room_pk_seat_view, parent, false);
    if (attachToParent) {
      // Attachment happens here, after inflation, and it is the only step that uses parent
      // directly, so parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkSeatViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets each failed lookup break straight to the error path while id still
    // holds the failing id. Reaching the return inside the block means every lookup passed.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported. For example, with both iv_blue_avatar and v_red absent, the message names
      // iv_blue_avatar.
      id = R.id.iv_blue_avatar;
      ImageView ivBlueAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueAvatar == null) {
        break missingId;
      }

      id = R.id.iv_red_avatar;
      ImageView ivRedAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRedAvatar == null) {
        break missingId;
      }

      id = R.id.rcv_blue_seat;
      RecyclerView rcvBlueSeat = ViewBindings.findChildViewById(rootView, id);
      if (rcvBlueSeat == null) {
        break missingId;
      }

      id = R.id.rcv_red_seat;
      RecyclerView rcvRedSeat = ViewBindings.findChildViewById(rootView, id);
      if (rcvRedSeat == null) {
        break missingId;
      }

      id = R.id.tv_blue_name;
      TextView tvBlueName = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueName == null) {
        break missingId;
      }

      id = R.id.tvMe;
      TextView tvMe = ViewBindings.findChildViewById(rootView, id);
      if (tvMe == null) {
        break missingId;
      }

      id = R.id.tv_red_name;
      TextView tvRedName = ViewBindings.findChildViewById(rootView, id);
      if (tvRedName == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.v_blue;
      FrameLayout vBlue = ViewBindings.findChildViewById(rootView, id);
      if (vBlue == null) {
        break missingId;
      }

      id = R.id.v_blue_info;
      ConstraintLayout vBlueInfo = ViewBindings.findChildViewById(rootView, id);
      if (vBlueInfo == null) {
        break missingId;
      }

      id = R.id.vPkLine;
      View vPkLine = ViewBindings.findChildViewById(rootView, id);
      if (vPkLine == null) {
        break missingId;
      }

      id = R.id.v_red;
      FrameLayout vRed = ViewBindings.findChildViewById(rootView, id);
      if (vRed == null) {
        break missingId;
      }

      id = R.id.v_red_info;
      ConstraintLayout vRedInfo = ViewBindings.findChildViewById(rootView, id);
      if (vRedInfo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A root of another type fails
      // here with ClassCastException rather than with the missing-view error.
      return new LiveRoomPkSeatViewBinding((ConstraintLayout) rootView, ivBlueAvatar, ivRedAvatar,
          rcvBlueSeat, rcvRedSeat, tvBlueName, tvMe, tvRedName, tvRight, vBlue, vBlueInfo, vPkLine,
          vRed, vRedInfo);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

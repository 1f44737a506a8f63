/*
 * Binds the live_room_seat_item layout, a ConstraintLayout root holding twelve required child
 * views: six ImageView-based images, five TextView-based labels and a LinearLayout. Each inflate
 * or bind call produces one independent binding whose final fields point into that single view
 * tree. The tree can come from inflate, which creates it and immediately calls bind, or from a
 * caller passing an existing root. Because bind rejects a tree that lacks any of the twelve IDs,
 * every field is guaranteed non-null afterward.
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

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;

public final class LiveRoomSeatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivConnectedAnim;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final BLImageView ivRoomHostLeave;

  @NonNull
  public final ImageView ivSoundWave;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRuby;

  @NonNull
  public final BLTextView tvSeatNum;

  @NonNull
  public final TextView tvWinNumber;

  @NonNull
  public final LinearLayout vGift;

  @NonNull
  public static LiveRoomSeatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomSeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so it can compute the root's layout params; it does not
    // attach. Attaching is decided by the flag below, and requires a non-null parent when the flag
    // is true.
    View root = inflater.inflate(R.layout.live_room_seat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomSeatItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its ID.
    int id;
    // Twelve lookups run in field order, and the first null stops the block. For example, if
    // tv_ruby and v_gift are both missing, the exception names tv_ruby, because v_gift is never
    // reached.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivConnectedAnim;
      ImageView ivConnectedAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectedAnim == null) {
        break missingId;
      }

      id = R.id.ivFrame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.ivMic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.ivRoomHostLeave;
      BLImageView ivRoomHostLeave = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomHostLeave == null) {
        break missingId;
      }

      id = R.id.ivSoundWave;
      ImageView ivSoundWave = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundWave == null) {
        break missingId;
      }

      // Several IDs in this layout use underscores while their fields use camelCase, such as
      // tv_empty stored in tvEmpty. Renaming an ID in the layout means changing the R.id reference
      // here, not the field name.
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ruby;
      TextView tvRuby = ViewBindings.findChildViewById(rootView, id);
      if (tvRuby == null) {
        break missingId;
      }

      id = R.id.tv_seat_num;
      BLTextView tvSeatNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatNum == null) {
        break missingId;
      }

      id = R.id.tv_win_number;
      TextView tvWinNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWinNumber == null) {
        break missingId;
      }

      id = R.id.v_gift;
      // vGift is typed as LinearLayout. A view with ID v_gift of a different class throws
      // ClassCastException at this assignment instead of reaching the missing-view path.
      LinearLayout vGift = ViewBindings.findChildViewById(rootView, id);
      if (vGift == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout top element. The constructor arguments are
      // positional and include many ImageView and TextView parameters, so reordering them here
      // would silently swap fields of the same type.
      return new LiveRoomSeatItemBinding((ConstraintLayout) rootView, ivAvatar, ivConnectedAnim,
          ivFrame, ivMic, ivRoomHostLeave, ivSoundWave, tvEmpty, tvName, tvRuby, tvSeatNum,
          tvWinNumber, vGift);
    }
    // id holds whichever ID was assigned last before the break, which is exactly the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private LiveRoomSeatItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivConnectedAnim, @NonNull ImageView ivFrame, @NonNull ImageView ivMic,
      @NonNull BLImageView ivRoomHostLeave, @NonNull ImageView ivSoundWave,
      @NonNull TextView tvEmpty, @NonNull TextView tvName, @NonNull TextView tvRuby,
      @NonNull BLTextView tvSeatNum, @NonNull TextView tvWinNumber, @NonNull LinearLayout vGift) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivConnectedAnim = ivConnectedAnim;
    this.ivFrame = ivFrame;
    this.ivMic = ivMic;
    this.ivRoomHostLeave = ivRoomHostLeave;
    this.ivSoundWave = ivSoundWave;
    this.tvEmpty = tvEmpty;
    this.tvName = tvName;
    this.tvRuby = tvRuby;
    this.tvSeatNum = tvSeatNum;
    this.tvWinNumber = tvWinNumber;
    this.vGift = vGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

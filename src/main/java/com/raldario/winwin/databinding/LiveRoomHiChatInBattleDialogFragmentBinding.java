/*
 * Binds the live_room_hi_chat_in_battle_dialog_fragment layout, holding two BLImageView seat
 * images, a name TextView for each seat, end and tip TextViews, and a plain View vVsBg. The
 * inflate overloads build the tree and defer to bind. bind checks the seven ids one after another
 * and builds the holder only after every one is found. The first missing view stops the search and
 * is named in a NullPointerException.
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

import com.noober.background.view.BLImageView;
import com.raldario.winwin.R;

public final class LiveRoomHiChatInBattleDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView ivSeat1;

  @NonNull
  public final BLImageView ivSeat2;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvSeatName1;

  @NonNull
  public final TextView tvSeatName2;

  @NonNull
  public final TextView tvTip;

  /**
   * Typed as plain View, so any view class with the vVsBg id satisfies the lookup.
   */
  @NonNull
  public final View vVsBg;

  private LiveRoomHiChatInBattleDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLImageView ivSeat1, @NonNull BLImageView ivSeat2, @NonNull TextView tvEnd,
      @NonNull TextView tvSeatName1, @NonNull TextView tvSeatName2, @NonNull TextView tvTip,
      @NonNull View vVsBg) {
    this.rootView = rootView;
    this.ivSeat1 = ivSeat1;
    this.ivSeat2 = ivSeat2;
    this.tvEnd = tvEnd;
    this.tvSeatName1 = tvSeatName1;
    this.tvSeatName2 = tvSeatName2;
    this.tvTip = tvTip;
    this.vVsBg = vVsBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHiChatInBattleDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHiChatInBattleDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is done separately so bind gets the dialog
    // layout's root.
    View root = inflater.inflate(R.layout.live_room_hi_chat_in_battle_dialog_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHiChatInBattleDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order of these lookups is the order of reporting. If ivSeat2 and tvTip were both
      // missing, only ivSeat2 would appear in the exception.
      id = R.id.ivSeat1;
      BLImageView ivSeat1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSeat1 == null) {
        break missingId;
      }

      id = R.id.ivSeat2;
      BLImageView ivSeat2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSeat2 == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvSeatName1;
      // The numbered seat fields pair up by suffix: ivSeat1 with tvSeatName1 and ivSeat2 with
      // tvSeatName2.
      TextView tvSeatName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatName1 == null) {
        break missingId;
      }

      id = R.id.tvSeatName2;
      TextView tvSeatName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatName2 == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.vVsBg;
      // The lookup can fail only if the id is absent, since every View matches this type.
      View vVsBg = ViewBindings.findChildViewById(rootView, id);
      if (vVsBg == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown after all lookups have passed.
      return new LiveRoomHiChatInBattleDialogFragmentBinding((ConstraintLayout) rootView, ivSeat1,
          ivSeat2, tvEnd, tvSeatName1, tvSeatName2, tvTip, vVsBg);
    }
    // Turns the failing id into a resource name ending in, for example, id/tvTip, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

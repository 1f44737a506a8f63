/*
 * Binds the live_room_hi_chat_battle_record_item layout to its LinearLayoutCompat root and ten
 * typed children. inflate builds the tree and passes the root to bind, which searches for each
 * child id in a fixed order, from ivAvatar1 through tvTime. The first id that cannot be found ends
 * the search and is reported by name in a NullPointerException. Only when all ten are found does
 * bind call the private constructor, so every field of a returned binding is non-null and fixed
 * for its lifetime. The binding reads and holds views only; it sets no view state itself.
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

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;

public final class LiveRoomHiChatBattleRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivAvatar1;

  @NonNull
  public final ImageView ivAvatar2;

  @NonNull
  public final ImageView ivVs;

  @NonNull
  public final BLLinearLayout llTopBg;

  @NonNull
  public final BLTextView tvInvitation;

  @NonNull
  public final TextView tvReceivedGifts;

  @NonNull
  public final BLTextView tvRecordResult;

  @NonNull
  public final TextView tvRoomSeat1;

  @NonNull
  public final TextView tvRoomSeat2;

  @NonNull
  public final TextView tvTime;

  /**
   * Called only from bind, after each of the ten lookups has returned a view.
   */
  private LiveRoomHiChatBattleRecordItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivAvatar1, @NonNull ImageView ivAvatar2, @NonNull ImageView ivVs,
      @NonNull BLLinearLayout llTopBg, @NonNull BLTextView tvInvitation,
      @NonNull TextView tvReceivedGifts, @NonNull BLTextView tvRecordResult,
      @NonNull TextView tvRoomSeat1, @NonNull TextView tvRoomSeat2, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivVs = ivVs;
    this.llTopBg = llTopBg;
    this.tvInvitation = tvInvitation;
    this.tvReceivedGifts = tvReceivedGifts;
    this.tvRecordResult = tvRecordResult;
    this.tvRoomSeat1 = tvRoomSeat1;
    this.tvRoomSeat2 = tvRoomSeat2;
    this.tvTime = tvTime;
  }

  /**
   * Returns the root exactly as bind received it, cast to LinearLayoutCompat.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * The root stays detached and has no parent layout params until the caller adds it somewhere.
   */
  @NonNull
  public static LiveRoomHiChatBattleRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHiChatBattleRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; attaching is a separate, optional
    // step.
    View root = inflater.inflate(R.layout.live_room_hi_chat_battle_record_item, parent, false);
    // Calling with attachToParent true and a null parent is not supported, since addView is called
    // on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHiChatBattleRecordItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    // Each check below leaves this block on failure, so the constructor call is reached only when
    // all ten children exist, and id then holds the id that was missing.
    missingId: {
      id = R.id.ivAvatar1;
      ImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.ivAvatar2;
      ImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      // Three ImageViews are resolved in turn, and a BLLinearLayout is expected under llTopBg
      // next; each lookup assigns to the declared type of its field.
      id = R.id.ivVs;
      ImageView ivVs = ViewBindings.findChildViewById(rootView, id);
      if (ivVs == null) {
        break missingId;
      }

      id = R.id.llTopBg;
      BLLinearLayout llTopBg = ViewBindings.findChildViewById(rootView, id);
      if (llTopBg == null) {
        break missingId;
      }

      id = R.id.tvInvitation;
      BLTextView tvInvitation = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitation == null) {
        break missingId;
      }

      id = R.id.tvReceivedGifts;
      TextView tvReceivedGifts = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedGifts == null) {
        break missingId;
      }

      id = R.id.tvRecordResult;
      BLTextView tvRecordResult = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordResult == null) {
        break missingId;
      }

      id = R.id.tvRoomSeat1;
      TextView tvRoomSeat1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomSeat1 == null) {
        break missingId;
      }

      id = R.id.tvRoomSeat2;
      TextView tvRoomSeat2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomSeat2 == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Requires the bound root to be a LinearLayoutCompat; any other root type fails the cast
      // with ClassCastException.
      return new LiveRoomHiChatBattleRecordItemBinding((LinearLayoutCompat) rootView, ivAvatar1,
          ivAvatar2, ivVs, llTopBg, tvInvitation, tvReceivedGifts, tvRecordResult, tvRoomSeat1,
          tvRoomSeat2, tvTime);
    }
    // For example, if the first six lookups succeed but tvRecordResult is absent, id holds
    // R.id.tvRecordResult, its package:type/entry name is placed in the message, and tvRoomSeat1,
    // tvRoomSeat2 and tvTime are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

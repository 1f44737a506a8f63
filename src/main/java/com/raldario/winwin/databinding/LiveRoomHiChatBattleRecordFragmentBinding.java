/*
 * Binds the live_room_hi_chat_battle_record_fragment layout, whose root is a LinearLayout, to four
 * typed children. inflate creates the tree and calls bind, which resolves each child id in order
 * and throws for the first one it cannot find. Some ids use underscores (fl_head, iv_back, v_line)
 * while the fields use camel case, so bind is where the id names map onto the field names.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomHiChatBattleRecordFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final View vLine;

  /**
   * Private, so instances only come from bind once all four children are found.
   */
  private LiveRoomHiChatBattleRecordFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHead, @NonNull ImageView ivBack, @NonNull RecyclerView rvRecord,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.flHead = flHead;
    this.ivBack = ivBack;
    this.rvRecord = rvRecord;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must attach the root and supply its layout params.
   */
  @NonNull
  public static LiveRoomHiChatBattleRecordFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHiChatBattleRecordFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from the parent.
    View root = inflater.inflate(R.layout.live_room_hi_chat_battle_record_fragment, parent, false);
    // parent has to be non-null when this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHiChatBattleRecordFragmentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    // Any failed lookup breaks here, leaving id set to the missing view's id for the throw.
    missingId: {
      id = R.id.fl_head;
      FrameLayout flHead = ViewBindings.findChildViewById(rootView, id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvRecord;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; the cast throws ClassCastException otherwise.
      return new LiveRoomHiChatBattleRecordFragmentBinding((LinearLayout) rootView, flHead, ivBack,
          rvRecord, vLine);
    }
    // For example, if fl_head and iv_back resolve but rvRecord does not, the message names
    // R.id.rvRecord and v_line is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

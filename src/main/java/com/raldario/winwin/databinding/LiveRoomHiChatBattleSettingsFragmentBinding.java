/*
 * Turns the live_room_hi_chat_battle_settings_fragment layout into an object whose fields hold its
 * seven required child views, with a LinearLayout as root. Both inflate overloads end in bind,
 * which is the only caller of the private constructor, so an instance exists only after every
 * lookup has succeeded. bind searches for the views in a fixed order. At the first view that is
 * absent, it turns that view's numeric id into a resource name for the exception message.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.raldario.winwin.R;

public final class LiveRoomHiChatBattleSettingsFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout only after all lookups pass,
   * so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivInitiate;

  @NonNull
  public final ImageView ivPkTimeRight;

  @NonNull
  public final TextView tvPkTime;

  @NonNull
  public final View vLine;

  @NonNull
  public final BLConstraintLayout vTime;

  private LiveRoomHiChatBattleSettingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHead, @NonNull ImageView ivBack, @NonNull ImageView ivInitiate,
      @NonNull ImageView ivPkTimeRight, @NonNull TextView tvPkTime, @NonNull View vLine,
      @NonNull BLConstraintLayout vTime) {
    this.rootView = rootView;
    this.flHead = flHead;
    this.ivBack = ivBack;
    this.ivInitiate = ivInitiate;
    this.ivPkTimeRight = ivPkTimeRight;
    this.tvPkTime = tvPkTime;
    this.vLine = vLine;
    this.vTime = vTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHiChatBattleSettingsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHiChatBattleSettingsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view. parent is passed only so the root receives
    // layout params suited to it. Any attaching is done by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_room_hi_chat_battle_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHiChatBattleSettingsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and leaves id holding the lookup that
    // failed. Example: if both iv_back and tv_pk_time are absent, the exit happens at iv_back and
    // only that name is reported.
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

      id = R.id.ivInitiate;
      ImageView ivInitiate = ViewBindings.findChildViewById(rootView, id);
      if (ivInitiate == null) {
        break missingId;
      }

      id = R.id.iv_pk_time_right;
      ImageView ivPkTimeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPkTimeRight == null) {
        break missingId;
      }

      id = R.id.tv_pk_time;
      TextView tvPkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPkTime == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vTime;
      BLConstraintLayout vTime = ViewBindings.findChildViewById(rootView, id);
      if (vTime == null) {
        break missingId;
      }

      return new LiveRoomHiChatBattleSettingsFragmentBinding((LinearLayout) rootView, flHead,
          ivBack, ivInitiate, ivPkTimeRight, tvPkTime, vLine, vTime);
    }
    // getResourceName yields the package:type/entry form, so the message names the missing id
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

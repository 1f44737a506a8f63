/*
 * Holds typed references to the root ConstraintLayout of the
 * live_room_hi_chat_battle_reward_dialog_fragment layout and seven of its children: two ImageViews
 * and five TextViews. inflate builds the view tree from that layout resource and hands it to bind,
 * or callers can pass bind a tree they inflated elsewhere. bind finds every child by id before it
 * calls the private constructor, so a returned instance holds all seven children. A layout lacking
 * any of the ids raises an exception instead of producing a binding.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomHiChatBattleRewardDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRewardIcon1;

  @NonNull
  public final ImageView ivRewardIcon2;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvRewardDesc1;

  @NonNull
  public final TextView tvRewardDesc2;

  @NonNull
  public final TextView tvRewardTitle1;

  @NonNull
  public final TextView tvRewardTitle2;

  /**
   * Only reached from bind, after every child lookup has returned a view.
   */
  private LiveRoomHiChatBattleRewardDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRewardIcon1, @NonNull ImageView ivRewardIcon2,
      @NonNull TextView tvConfirm, @NonNull TextView tvRewardDesc1, @NonNull TextView tvRewardDesc2,
      @NonNull TextView tvRewardTitle1, @NonNull TextView tvRewardTitle2) {
    this.rootView = rootView;
    this.ivRewardIcon1 = ivRewardIcon1;
    this.ivRewardIcon2 = ivRewardIcon2;
    this.tvConfirm = tvConfirm;
    this.tvRewardDesc1 = tvRewardDesc1;
    this.tvRewardDesc2 = tvRewardDesc2;
    this.tvRewardTitle1 = tvRewardTitle1;
    this.tvRewardTitle2 = tvRewardTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHiChatBattleRewardDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root element's layout_ attributes, and the
    // returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHiChatBattleRewardDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become LayoutParams suited to it;
    // attaching is always false here and is done by the addView below when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_hi_chat_battle_reward_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHiChatBattleRewardDialogFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ivRewardIcon1;
      ImageView ivRewardIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardIcon1 == null) {
        break missingId;
      }

      id = R.id.ivRewardIcon2;
      ImageView ivRewardIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardIcon2 == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvRewardDesc1;
      TextView tvRewardDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDesc1 == null) {
        break missingId;
      }

      id = R.id.tvRewardDesc2;
      TextView tvRewardDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDesc2 == null) {
        break missingId;
      }

      id = R.id.tvRewardTitle1;
      TextView tvRewardTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTitle1 == null) {
        break missingId;
      }

      id = R.id.tvRewardTitle2;
      TextView tvRewardTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTitle2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here instead of a missing-view message.
      return new LiveRoomHiChatBattleRewardDialogFragmentBinding((ConstraintLayout) rootView,
          ivRewardIcon1, ivRewardIcon2, tvConfirm, tvRewardDesc1, tvRewardDesc2, tvRewardTitle1,
          tvRewardTitle2);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a package:type/entry string, for example one ending in id/tvConfirm when that child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

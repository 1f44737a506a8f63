/*
 * Binds the live_room_hi_chat_battle_view layout, a ConstraintLayout root with five required
 * children: a SpecialAnimLayout, an ImageView, a RoomPkEndCountdownV1View, a
 * LiveRoomHiChatBattleScoreboardView and a plain View. The inflate overloads produce the view tree
 * and hand it to bind. bind resolves each id in order and builds the instance only when all are
 * present. A failed lookup throws a NullPointerException carrying the resource name of the first
 * absent id.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.room.belratra.battle.view.LiveRoomHiChatBattleScoreboardView;
import com.raldario.winwin.ui.room.pk.view.RoomPkEndCountdownV1View;
import com.raldario.winwin.ui.room.widgit.gift.view.SpecialAnimLayout;

public final class LiveRoomHiChatBattleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpecialAnimLayout animView;

  @NonNull
  public final ImageView countdownRolling;

  @NonNull
  public final RoomPkEndCountdownV1View endCountdownView;

  @NonNull
  public final LiveRoomHiChatBattleScoreboardView scoreboard;

  /**
   * Typed only as View, so a view of any class under vhiChatContentView is accepted and only its
   * presence is checked.
   */
  @NonNull
  public final View vhiChatContentView;

  private LiveRoomHiChatBattleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpecialAnimLayout animView, @NonNull ImageView countdownRolling,
      @NonNull RoomPkEndCountdownV1View endCountdownView,
      @NonNull LiveRoomHiChatBattleScoreboardView scoreboard, @NonNull View vhiChatContentView) {
    this.rootView = rootView;
    this.animView = animView;
    this.countdownRolling = countdownRolling;
    this.endCountdownView = endCountdownView;
    this.scoreboard = scoreboard;
    this.vhiChatContentView = vhiChatContentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHiChatBattleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and without attaching, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHiChatBattleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, while parent, when given, still shapes the root's layout
    // params. The explicit addView below performs any attaching.
    View root = inflater.inflate(R.layout.live_room_hi_chat_battle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHiChatBattleViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from this block carries the failing id to the throw below. For example, if
    // end_countdown_View and scoreboard are both absent, the message names end_countdown_View.
    missingId: {
      id = R.id.animView;
      SpecialAnimLayout animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.countdownRolling;
      ImageView countdownRolling = ViewBindings.findChildViewById(rootView, id);
      if (countdownRolling == null) {
        break missingId;
      }

      id = R.id.end_countdown_View;
      RoomPkEndCountdownV1View endCountdownView = ViewBindings.findChildViewById(rootView, id);
      if (endCountdownView == null) {
        break missingId;
      }

      id = R.id.scoreboard;
      // The assignment casts to LiveRoomHiChatBattleScoreboardView, so a view of a different class
      // under scoreboard throws ClassCastException rather than reaching the null check.
      LiveRoomHiChatBattleScoreboardView scoreboard = ViewBindings.findChildViewById(rootView, id);
      if (scoreboard == null) {
        break missingId;
      }

      id = R.id.vhiChatContentView;
      View vhiChatContentView = ViewBindings.findChildViewById(rootView, id);
      if (vhiChatContentView == null) {
        break missingId;
      }

      return new LiveRoomHiChatBattleViewBinding((ConstraintLayout) rootView, animView,
          countdownRolling, endCountdownView, scoreboard, vhiChatContentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the live_room_hi_chat_battle_control_layout layout, whose root is itself a
 * LiveRoomHiChatBattleView. No children are bound, so getRoot is the only view exposed. inflate
 * inflates the layout and passes the root to bind, which only checks it for null and casts it.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.room.belratra.battle.view.LiveRoomHiChatBattleView;

public final class LiveRoomHiChatBattleControlLayoutBinding implements ViewBinding {
  @NonNull
  private final LiveRoomHiChatBattleView rootView;

  private LiveRoomHiChatBattleControlLayoutBinding(@NonNull LiveRoomHiChatBattleView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LiveRoomHiChatBattleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHiChatBattleControlLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHiChatBattleControlLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation so bind gets the layout root rather than parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_hi_chat_battle_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHiChatBattleControlLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only guard; a null would otherwise pass the cast and
    // yield a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LiveRoomHiChatBattleControlLayoutBinding((LiveRoomHiChatBattleView) rootView);
  }
}

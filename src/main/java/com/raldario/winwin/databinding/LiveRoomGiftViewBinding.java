/*
 * Binds live_room_gift_view, whose root is a FrameLayout rather than a ConstraintLayout, and six
 * required children. Three of the children are SpecialAnimLayout and differ only by id. inflate
 * builds the layout and passes its root to bind. bind resolves every id before constructing, so
 * each field is set and non-null. The first id not found stops the lookups and raises a
 * NullPointerException with its resource name.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.room.widgit.LiveRoomWelcomeAnimView;
import com.raldario.winwin.ui.room.widgit.floatingscreen.RoomTopFloatingScreenView;
import com.raldario.winwin.ui.room.widgit.gift.view.RoomGiftComboAnimLayout;
import com.raldario.winwin.ui.room.widgit.gift.view.SpecialAnimLayout;

public final class LiveRoomGiftViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * giftAnim, joinRoomSpecialEffects and luckGiftWinAnim share the type SpecialAnimLayout. Only
   * the id used in bind decides which view each field holds.
   */
  @NonNull
  public final SpecialAnimLayout giftAnim;

  @NonNull
  public final RoomGiftComboAnimLayout giftComboAnim;

  @NonNull
  public final SpecialAnimLayout joinRoomSpecialEffects;

  @NonNull
  public final LiveRoomWelcomeAnimView liveRoomWelcomeAnim;

  @NonNull
  public final RoomTopFloatingScreenView liveTopFloatingWindowView;

  @NonNull
  public final SpecialAnimLayout luckGiftWinAnim;

  /**
   * Private; bind passes the six children in field order after checking each of them.
   */
  private LiveRoomGiftViewBinding(@NonNull FrameLayout rootView, @NonNull SpecialAnimLayout giftAnim, @NonNull RoomGiftComboAnimLayout giftComboAnim, @NonNull SpecialAnimLayout joinRoomSpecialEffects, @NonNull LiveRoomWelcomeAnimView liveRoomWelcomeAnim, @NonNull RoomTopFloatingScreenView liveTopFloatingWindowView, @NonNull SpecialAnimLayout luckGiftWinAnim) {
    this.rootView = rootView;
    this.giftAnim = giftAnim;
    this.giftComboAnim = giftComboAnim;
    this.joinRoomSpecialEffects = joinRoomSpecialEffects;
    this.liveRoomWelcomeAnim = liveRoomWelcomeAnim;
    this.liveTopFloatingWindowView = liveTopFloatingWindowView;
    this.luckGiftWinAnim = luckGiftWinAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The return type is narrowed to FrameLayout, so callers get the root without casting.
    return rootView;
  }

  @NonNull
  public static LiveRoomGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding it is done explicitly so that bind sees the
    // FrameLayout root, not the parent.
    View root = inflater.inflate(R.layout.live_room_gift_view, parent, false);
    // Setting attachToParent to true requires a parent that is not null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomGiftViewBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in alphabetical id order, giftAnim through luckGiftWinAnim. For example, if
    // giftComboAnim and luckGiftWinAnim are both absent, the error names giftComboAnim.
    missingId: {
      id = R.id.giftAnim;
      SpecialAnimLayout giftAnim = ViewBindings.findChildViewById(rootView, id);
      if (giftAnim == null) {
        break missingId;
      }

      id = R.id.giftComboAnim;
      RoomGiftComboAnimLayout giftComboAnim = ViewBindings.findChildViewById(rootView, id);
      if (giftComboAnim == null) {
        break missingId;
      }

      id = R.id.joinRoomSpecialEffects;
      // The SpecialAnimLayout type alone does not pick the view; a wrong-type view found under
      // this id fails with ClassCastException when assigned.
      SpecialAnimLayout joinRoomSpecialEffects = ViewBindings.findChildViewById(rootView, id);
      if (joinRoomSpecialEffects == null) {
        break missingId;
      }

      id = R.id.liveRoomWelcomeAnim;
      LiveRoomWelcomeAnimView liveRoomWelcomeAnim = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomWelcomeAnim == null) {
        break missingId;
      }

      id = R.id.liveTopFloatingWindowView;
      RoomTopFloatingScreenView liveTopFloatingWindowView = ViewBindings.findChildViewById(rootView, id);
      if (liveTopFloatingWindowView == null) {
        break missingId;
      }

      id = R.id.luckGiftWinAnim;
      SpecialAnimLayout luckGiftWinAnim = ViewBindings.findChildViewById(rootView, id);
      if (luckGiftWinAnim == null) {
        break missingId;
      }

      // The root cast here is to FrameLayout; a layout whose root is any other type fails at this
      // point.
      return new LiveRoomGiftViewBinding((FrameLayout) rootView, giftAnim, giftComboAnim, joinRoomSpecialEffects, liveRoomWelcomeAnim, liveTopFloatingWindowView, luckGiftWinAnim);
    }
    // id still holds the id whose lookup failed, because each lookup sets it before its check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

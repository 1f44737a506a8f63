/*
 * Turns the send-gift button layout into typed fields. inflate builds the view tree from the
 * layout resource and passes it to bind. bind looks up the quantity radio group, the combo button
 * and the send text by id and stores them with the root. Code that already holds an inflated view
 * can call bind directly. A missing child makes bind throw rather than return a partial binding,
 * so each public field is set once construction succeeds.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.room.gift.widgit.LiveRoomSendGiftComboButtonView;

public final class LiveRoomSendGiftButtonViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup rgGiftQuantity;

  @NonNull
  public final LiveRoomSendGiftComboButtonView roomSendGiftComboButton;

  @NonNull
  public final TextView tvSendGift;

  @NonNull
  public static LiveRoomSendGiftButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomSendGiftButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachment is deferred, so the inflater can still build layout
    // params from it. With attachToParent true and a null parent, the addView call below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.live_room_send_gift_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LiveRoomSendGiftButtonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup rgGiftQuantity,
      @NonNull LiveRoomSendGiftComboButtonView roomSendGiftComboButton,
      @NonNull TextView tvSendGift) {
    this.rootView = rootView;
    this.rgGiftQuantity = rgGiftQuantity;
    this.roomSendGiftComboButton = roomSendGiftComboButton;
    this.tvSendGift = tvSendGift;
  }

  @NonNull
  public static LiveRoomSendGiftButtonViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // Each step sets id before its lookup and breaks out on null. The exception below therefore
    // names the first missing view in lookup order, and views after it are never searched for.
    missingId: {
      id = R.id.rgGiftQuantity;
      RadioGroup rgGiftQuantity = ViewBindings.findChildViewById(rootView, id);
      if (rgGiftQuantity == null) {
        break missingId;
      }

      id = R.id.roomSendGiftComboButton;
      LiveRoomSendGiftComboButtonView roomSendGiftComboButton = ViewBindings.findChildViewById(rootView, id);
      if (roomSendGiftComboButton == null) {
        break missingId;
      }

      id = R.id.tvSendGift;
      TextView tvSendGift = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGift == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LiveRoomSendGiftButtonViewBinding((ConstraintLayout) rootView, rgGiftQuantity,
          roomSendGiftComboButton, tvSendGift);
    }
    // Reached only through a break; getResourceName turns the int id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

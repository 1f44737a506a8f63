/*
 * Binds the live_room_gift_panel_dialog_fragment layout: a ConstraintLayout root with ten child
 * references, including a DslTabLayout, a ViewPager2, and recipient and send-button views of the
 * app's own types. Both inflate overloads funnel into bind, which requires eight of the children
 * and fails with a NullPointerException naming the first one missing. clContent and
 * headerContainer may be absent and are then stored as null. Callers must therefore null-check
 * those two fields before use, while the rest can be used directly.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.raldario.winwin.R;
import com.raldario.winwin.ui.room.gift.widgit.LiveRoomGiftRecipientView;
import com.raldario.winwin.ui.room.gift.widgit.LiveRoomSendGiftButtonView;

public final class LiveRoomGiftPanelDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no view with R.id.clContent; bind does not treat that as an
   * error.
   */
  @Nullable
  public final ConstraintLayout clContent;

  @NonNull
  public final LiveRoomGiftRecipientView giftRecipientView;

  /**
   * Null when no R.id.headerContainer view exists under the root, just like clContent.
   */
  @Nullable
  public final FrameLayout headerContainer;

  @NonNull
  public final LinearLayoutCompat llCoin;

  @NonNull
  public final LiveRoomSendGiftButtonView sendGiftButton;

  @NonNull
  public final DslTabLayout tabGift;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvRecharge;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final ViewPager2 vpGift;

  /**
   * Accepts null only for clContent and headerContainer; bind has already checked every other
   * argument.
   */
  private LiveRoomGiftPanelDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout clContent,
      @NonNull LiveRoomGiftRecipientView giftRecipientView,
      @Nullable FrameLayout headerContainer, @NonNull LinearLayoutCompat llCoin,
      @NonNull LiveRoomSendGiftButtonView sendGiftButton, @NonNull DslTabLayout tabGift,
      @NonNull TextView tvCoin, @NonNull TextView tvRecharge, @NonNull View vLine,
      @NonNull ViewPager2 vpGift) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.giftRecipientView = giftRecipientView;
    this.headerContainer = headerContainer;
    this.llCoin = llCoin;
    this.sendGiftButton = sendGiftButton;
    this.tabGift = tabGift;
    this.tvCoin = tvCoin;
    this.tvRecharge = tvRecharge;
    this.vLine = vLine;
    this.vpGift = vpGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomGiftPanelDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGiftPanelDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; if attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.live_room_gift_panel_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomGiftPanelDialogFragmentBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing required view, keeping its id for the error below;
    // clContent and headerContainer are optional.
    int id;
    missingId: {
      // This optional lookup uses R.id.clContent directly and leaves id alone, so its absence
      // never reaches the error path and id only ever holds required ids.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, R.id.clContent);

      // First required check: if giftRecipientView and vpGift are both missing, the message names
      // giftRecipientView.
      id = R.id.giftRecipientView;
      LiveRoomGiftRecipientView giftRecipientView = ViewBindings.findChildViewById(rootView, id);
      if (giftRecipientView == null) {
        break missingId;
      }

      // Also optional; id still holds giftRecipientView's value here, but no break occurs before
      // it is reassigned for llCoin, so the reported id stays correct.
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, R.id.headerContainer);

      id = R.id.llCoin;
      LinearLayoutCompat llCoin = ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.sendGiftButton;
      LiveRoomSendGiftButtonView sendGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftButton == null) {
        break missingId;
      }

      id = R.id.tabGift;
      DslTabLayout tabGift = ViewBindings.findChildViewById(rootView, id);
      if (tabGift == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vpGift;
      ViewPager2 vpGift = ViewBindings.findChildViewById(rootView, id);
      if (vpGift == null) {
        break missingId;
      }

      // Cast last: with every required child present, a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new LiveRoomGiftPanelDialogFragmentBinding((ConstraintLayout) rootView, clContent,
          giftRecipientView, headerContainer, llCoin, sendGiftButton, tabGift, tvCoin, tvRecharge,
          vLine, vpGift);
    }
    // Resolves the failing id to a name such as com.raldario.winwin:id/tabGift, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

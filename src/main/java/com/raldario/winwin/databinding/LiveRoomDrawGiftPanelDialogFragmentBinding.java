/*
 * Binds the drawing gift panel dialog layout, a ConstraintLayout root holding the drawing canvas,
 * its empty-state container, preset pattern images, action icons, a gift list, coin views and a
 * send button. inflate creates the tree, and bind fills every field by looking up seventeen ids in
 * declaration order, stopping at the first one that is absent. The private constructor only stores
 * what bind found, so every public field is non-null once an instance exists. All of these views
 * belong to the tree under the root that getRoot returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;
import com.raldario.winwin.ui.room.gift.draw.view.DrawGiftView;

public final class LiveRoomDrawGiftPanelDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final DrawGiftView drawGiftView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final ImageView ivRevoke;

  @NonNull
  public final LinearLayoutCompat llCoin;

  @NonNull
  public final LinearLayoutCompat llDrawGiftViewEmpty;

  /**
   * Each of the five presetPattern fields is a separate view with its own id, and bind treats none
   * of them as optional.
   */
  @NonNull
  public final ImageView presetPattern1;

  @NonNull
  public final ImageView presetPattern2;

  @NonNull
  public final ImageView presetPattern3;

  @NonNull
  public final ImageView presetPattern4;

  @NonNull
  public final ImageView presetPattern5;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvGiftTip;

  @NonNull
  public final TextView tvRecharge;

  /**
   * This field is declared as BLTextView rather than TextView, so the layout element with this id
   * must be that subclass for bind to succeed.
   */
  @NonNull
  public final BLTextView tvSendGift;

  /**
   * Only bind calls this, after every lookup has succeeded. Its parameter order must match the
   * argument order of the new expression in bind.
   */
  private LiveRoomDrawGiftPanelDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull DrawGiftView drawGiftView,
      @NonNull ImageView ivClose, @NonNull ImageView ivRemove, @NonNull ImageView ivRevoke,
      @NonNull LinearLayoutCompat llCoin, @NonNull LinearLayoutCompat llDrawGiftViewEmpty,
      @NonNull ImageView presetPattern1, @NonNull ImageView presetPattern2,
      @NonNull ImageView presetPattern3, @NonNull ImageView presetPattern4,
      @NonNull ImageView presetPattern5, @NonNull RecyclerView rvGift, @NonNull TextView tvCoin,
      @NonNull TextView tvGiftTip, @NonNull TextView tvRecharge, @NonNull BLTextView tvSendGift) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.drawGiftView = drawGiftView;
    this.ivClose = ivClose;
    this.ivRemove = ivRemove;
    this.ivRevoke = ivRevoke;
    this.llCoin = llCoin;
    this.llDrawGiftViewEmpty = llDrawGiftViewEmpty;
    this.presetPattern1 = presetPattern1;
    this.presetPattern2 = presetPattern2;
    this.presetPattern3 = presetPattern3;
    this.presetPattern4 = presetPattern4;
    this.presetPattern5 = presetPattern5;
    this.rvGift = rvGift;
    this.tvCoin = tvCoin;
    this.tvGiftTip = tvGiftTip;
    this.tvRecharge = tvRecharge;
    this.tvSendGift = tvSendGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomDrawGiftPanelDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root has no parent until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomDrawGiftPanelDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root, which bind can cast.
    // When attachToParent is true, the root is added afterwards with addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.live_room_draw_gift_panel_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomDrawGiftPanelDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and id always holds the id of the current lookup, so the break
      // path knows which one failed.
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.drawGiftView;
      // The generic lookup returns whatever view carries this id, and this assignment casts it to
      // DrawGiftView. A layout that puts another view type under this id fails with a
      // ClassCastException, not a null.
      DrawGiftView drawGiftView = ViewBindings.findChildViewById(rootView, id);
      if (drawGiftView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.ivRevoke;
      ImageView ivRevoke = ViewBindings.findChildViewById(rootView, id);
      if (ivRevoke == null) {
        break missingId;
      }

      id = R.id.llCoin;
      LinearLayoutCompat llCoin = ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.llDrawGiftViewEmpty;
      // A layout without this container makes bind throw, even when every other view is found.
      LinearLayoutCompat llDrawGiftViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llDrawGiftViewEmpty == null) {
        break missingId;
      }

      id = R.id.presetPattern1;
      ImageView presetPattern1 = ViewBindings.findChildViewById(rootView, id);
      if (presetPattern1 == null) {
        break missingId;
      }

      id = R.id.presetPattern2;
      ImageView presetPattern2 = ViewBindings.findChildViewById(rootView, id);
      if (presetPattern2 == null) {
        break missingId;
      }

      id = R.id.presetPattern3;
      ImageView presetPattern3 = ViewBindings.findChildViewById(rootView, id);
      if (presetPattern3 == null) {
        break missingId;
      }

      id = R.id.presetPattern4;
      ImageView presetPattern4 = ViewBindings.findChildViewById(rootView, id);
      if (presetPattern4 == null) {
        break missingId;
      }

      id = R.id.presetPattern5;
      ImageView presetPattern5 = ViewBindings.findChildViewById(rootView, id);
      if (presetPattern5 == null) {
        break missingId;
      }

      id = R.id.rvGift;
      RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvGiftTip;
      TextView tvGiftTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTip == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tvSendGift;
      BLTextView tvSendGift = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGift == null) {
        break missingId;
      }

      // This is reached only when all seventeen lookups returned non-null. The root cast requires
      // the layout root to be a ConstraintLayout.
      return new LiveRoomDrawGiftPanelDialogFragmentBinding((ConstraintLayout) rootView, clContent,
          drawGiftView, ivClose, ivRemove, ivRevoke, llCoin, llDrawGiftViewEmpty, presetPattern1,
          presetPattern2, presetPattern3, presetPattern4, presetPattern5, rvGift, tvCoin,
          tvGiftTip, tvRecharge, tvSendGift);
    }
    // Example: if the first eleven lookups succeed but presetPattern5 is absent, id still holds
    // R.id.presetPattern5, and the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

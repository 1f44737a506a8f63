/*
 * Binds the live_room_luck_gift_jack_pot_prize_dialog_fragment layout, a ConstraintLayout root
 * with two image views, a RecyclerView, a TextView and a plain View, all required. The inflate
 * overloads inflate the layout unattached, optionally add it to parent, and pass the root to bind.
 * bind looks up each ID in field order. It either returns a binding holding all five views or
 * throws a NullPointerException naming the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomLuckGiftJackPotPrizeDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTip;

  /**
   * Typed only as View, so callers get no narrower type from this field.
   */
  @NonNull
  public final View vLightEffectAnim;

  private LiveRoomLuckGiftJackPotPrizeDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull RecyclerView rv,
      @NonNull TextView tvTip, @NonNull View vLightEffectAnim) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.rv = rv;
    this.tvTip = tvTip;
    this.vLightEffectAnim = vLightEffectAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomLuckGiftJackPotPrizeDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomLuckGiftJackPotPrizeDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root; attachment, when asked for, happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_luck_gift_jack_pot_prize_dialog_fragment,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomLuckGiftJackPotPrizeDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves the missing ID in id for the message
    // after the block.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.vLightEffectAnim;
      View vLightEffectAnim = ViewBindings.findChildViewById(rootView, id);
      if (vLightEffectAnim == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new LiveRoomLuckGiftJackPotPrizeDialogFragmentBinding((ConstraintLayout) rootView,
          ivBg, ivClose, rv, tvTip, vLightEffectAnim);
    }
    // Builds the message from the resource name of the missing ID; for example, a layout without
    // vLightEffectAnim fails after the first four views are found, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

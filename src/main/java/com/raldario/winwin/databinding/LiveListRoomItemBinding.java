/*
 * Binds the live_list_room_item layout. Its ConstraintLayout root holds an AvatarStackNewView,
 * four ImageViews, a BLImageView and a TextView. inflate creates the view tree and passes it to
 * bind. bind resolves all seven children in declaration order and builds the binding only when
 * every one is present. Otherwise it raises NullPointerException with the missing view's resource
 * name.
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

import com.noober.background.view.BLImageView;
import com.raldario.winwin.R;
import com.raldario.winwin.widgit.AvatarStackNewView;

public final class LiveListRoomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from avatar_stack_view; ivCover and tvHot likewise come from the snake-case IDs iv_cover
   * and tv_hot. The other fields match their IDs exactly, so a search by field name misses these
   * three.
   */
  @NonNull
  public final AvatarStackNewView avatarStackView;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivGameIc;

  @NonNull
  public final ImageView ivGoldBag;

  /**
   * Typed as BLImageView rather than ImageView. A view of another type under this ID would throw
   * ClassCastException where the lookup result is assigned in bind.
   */
  @NonNull
  public final BLImageView ivRoomLocked;

  @NonNull
  public final TextView tvHot;

  private LiveListRoomItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarStackNewView avatarStackView, @NonNull ImageView ivCountryFlag,
      @NonNull ImageView ivCover, @NonNull ImageView ivGameIc, @NonNull ImageView ivGoldBag,
      @NonNull BLImageView ivRoomLocked, @NonNull TextView tvHot) {
    this.rootView = rootView;
    this.avatarStackView = avatarStackView;
    this.ivCountryFlag = ivCountryFlag;
    this.ivCover = ivCover;
    this.ivGameIc = ivGameIc;
    this.ivGoldBag = ivGoldBag;
    this.ivRoomLocked = ivRoomLocked;
    this.tvHot = tvHot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveListRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveListRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does, once, when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.live_list_room_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveListRoomItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below with its ID.
    int id;
    // The seven lookups run in field order. For example, if ivGameIc is absent, id still holds
    // R.id.ivGameIc at the break. ivGoldBag, ivRoomLocked and tvHot are then never searched.
    missingId: {
      id = R.id.avatar_stack_view;
      AvatarStackNewView avatarStackView = ViewBindings.findChildViewById(rootView, id);
      if (avatarStackView == null) {
        break missingId;
      }

      id = R.id.ivCountryFlag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivGameIc;
      ImageView ivGameIc = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIc == null) {
        break missingId;
      }

      id = R.id.ivGoldBag;
      ImageView ivGoldBag = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldBag == null) {
        break missingId;
      }

      id = R.id.ivRoomLocked;
      BLImageView ivRoomLocked = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomLocked == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      // Every local is non-null here. The cast requires a ConstraintLayout root, and any other
      // type throws ClassCastException.
      return new LiveListRoomItemBinding((ConstraintLayout) rootView, avatarStackView, ivCountryFlag,
          ivCover, ivGameIc, ivGoldBag, ivRoomLocked, tvHot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a ConstraintLayout root and exposes twelve of its descendants as final public fields: five
 * ImageViews, two TextViews, a BLTextView, two BLViews, a BLLinearLayout and a LinearLayout. It
 * carries the same field names as the host operation binding (ivMicClose, ivMicSpeak, ivZoom,
 * tvGiftCount and the two shadows) plus six more. inflate builds the view tree and passes it to
 * bind. bind resolves all twelve IDs in declaration order and throws on the first absent one, so a
 * returned binding never holds a null field.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.raldario.winwin.R;

/**
 * View binding for layout file view_video_high_chat_room_seat_mai_bit_operation.xml.
 */
public final class ViewVideoBelraTraRoomSeatMaiBitOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivMicClose;

  @NonNull
  public final ImageView ivMicSpeak;

  @NonNull
  public final ImageView ivZoom;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvName;

  /**
   * Declared as BLTextView rather than TextView, so the view under tvSeatNum must be that class or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BLTextView tvSeatNum;

  @NonNull
  public final BLView vBottomShadow;

  @NonNull
  public final BLLinearLayout vGift;

  @NonNull
  public final BLView vTopShadow;

  @NonNull
  public final LinearLayout vUserInfo;

  /**
   * Takes the twelve children in the same order bind passes them. Several share a type, so
   * swapping two ImageView or TextView arguments would compile but bind the wrong views.
   */
  private ViewVideoBelraTraRoomSeatMaiBitOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCancel, @NonNull ImageView ivConfirm, @NonNull ImageView ivMicClose,
      @NonNull ImageView ivMicSpeak, @NonNull ImageView ivZoom, @NonNull TextView tvGiftCount,
      @NonNull TextView tvName, @NonNull BLTextView tvSeatNum, @NonNull BLView vBottomShadow,
      @NonNull BLLinearLayout vGift, @NonNull BLView vTopShadow, @NonNull LinearLayout vUserInfo) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.ivMicClose = ivMicClose;
    this.ivMicSpeak = ivMicSpeak;
    this.ivZoom = ivZoom;
    this.tvGiftCount = tvGiftCount;
    this.tvName = tvName;
    this.tvSeatNum = tvSeatNum;
    this.vBottomShadow = vBottomShadow;
    this.vGift = vGift;
    this.vTopShadow = vTopShadow;
    this.vUserInfo = vUserInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoBelraTraRoomSeatMaiBitOperationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoBelraTraRoomSeatMaiBitOperationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. False leaves attaching to the check below, so the
    // root is added at most once.
    View root = inflater.inflate(R.layout.view_video_high_chat_room_seat_mai_bit_operation, parent, false);
    // Here parent must be non-null whenever attachToParent is true, because addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoBelraTraRoomSeatMaiBitOperationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id at the failed ID. For example, with ivConfirm and vUserInfo both absent,
    // the search stops at ivConfirm, the second lookup, and that is the name reported.
    missingId: {
      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivConfirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.ivMicClose;
      ImageView ivMicClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMicClose == null) {
        break missingId;
      }

      id = R.id.ivMicSpeak;
      ImageView ivMicSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivMicSpeak == null) {
        break missingId;
      }

      id = R.id.ivZoom;
      ImageView ivZoom = ViewBindings.findChildViewById(rootView, id);
      if (ivZoom == null) {
        break missingId;
      }

      id = R.id.tvGiftCount;
      TextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSeatNum;
      BLTextView tvSeatNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatNum == null) {
        break missingId;
      }

      id = R.id.vBottomShadow;
      BLView vBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (vBottomShadow == null) {
        break missingId;
      }

      id = R.id.vGift;
      BLLinearLayout vGift = ViewBindings.findChildViewById(rootView, id);
      if (vGift == null) {
        break missingId;
      }

      id = R.id.vTopShadow;
      BLView vTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (vTopShadow == null) {
        break missingId;
      }

      id = R.id.vUserInfo;
      LinearLayout vUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (vUserInfo == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ViewVideoBelraTraRoomSeatMaiBitOperationBinding((ConstraintLayout) rootView,
          ivCancel, ivConfirm, ivMicClose, ivMicSpeak, ivZoom, tvGiftCount, tvName, tvSeatNum,
          vBottomShadow, vGift, vTopShadow, vUserInfo);
    }
    // getResourceName expands id into its package:type/name form for the message; no partially
    // built binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

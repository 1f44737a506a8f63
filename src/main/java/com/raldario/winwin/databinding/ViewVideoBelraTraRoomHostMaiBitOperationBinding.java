/*
 * Wraps a ConstraintLayout root and exposes six of its children as final public fields: three
 * ImageViews, one TextView and two BLViews. inflate builds the hierarchy and hands it to bind.
 * bind looks the children up in declaration order and stops at the first one absent, naming it in
 * a NullPointerException. Otherwise it builds the binding through the private constructor.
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

import com.noober.background.view.BLView;
import com.raldario.winwin.R;

/**
 * View binding for layout file view_video_high_chat_room_host_mai_bit_operation.xml.
 */
public final class ViewVideoBelraTraRoomHostMaiBitOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMicClose;

  @NonNull
  public final ImageView ivMicSpeak;

  @NonNull
  public final ImageView ivZoom;

  @NonNull
  public final TextView tvGiftCount;

  /**
   * Typed as BLView from the com.noober.background library, so the view found under vBottomShadow
   * must be of that class or the assignment in bind fails.
   */
  @NonNull
  public final BLView vBottomShadow;

  @NonNull
  public final BLView vTopShadow;

  private ViewVideoBelraTraRoomHostMaiBitOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMicClose, @NonNull ImageView ivMicSpeak, @NonNull ImageView ivZoom,
      @NonNull TextView tvGiftCount, @NonNull BLView vBottomShadow, @NonNull BLView vTopShadow) {
    this.rootView = rootView;
    this.ivMicClose = ivMicClose;
    this.ivMicSpeak = ivMicSpeak;
    this.ivZoom = ivZoom;
    this.tvGiftCount = tvGiftCount;
    this.vBottomShadow = vBottomShadow;
    this.vTopShadow = vTopShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoBelraTraRoomHostMaiBitOperationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoBelraTraRoomHostMaiBitOperationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is passed only for layout params. False defers attaching to the check below, so
    // the root is added at most once.
    View root = inflater.inflate(R.layout.view_video_high_chat_room_host_mai_bit_operation, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoBelraTraRoomHostMaiBitOperationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id at the failed ID. For example, if ivZoom is missing, the message names
    // ivZoom even when tvGiftCount and both shadows exist.
    missingId: {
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

      id = R.id.vBottomShadow;
      BLView vBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (vBottomShadow == null) {
        break missingId;
      }

      id = R.id.vTopShadow;
      BLView vTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (vTopShadow == null) {
        break missingId;
      }

      // Reached only when all six lookups found views; throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ViewVideoBelraTraRoomHostMaiBitOperationBinding((ConstraintLayout) rootView,
          ivMicClose, ivMicSpeak, ivZoom, tvGiftCount, vBottomShadow, vTopShadow);
    }
    // getResourceName expands id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a ConstraintLayout root and exposes nine of its descendants as final public fields: five
 * ImageViews, a SurfaceView, a TextView, a plain View and a nested ConstraintLayout. Each inflate
 * overload produces the hierarchy and passes it to bind. bind resolves the nine IDs in declaration
 * order. It either returns a binding holding them all or throws a NullPointerException naming the
 * first one not found. Nothing here shows or hides views; callers work through the fields.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

/**
 * View binding for layout file view_video_high_chat_room_host_mai_bit_show.xml.
 */
public final class ViewVideoBelraTraRoomHostMaiBitShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivHeaderBlur;

  @NonNull
  public final ImageView ivHeaderIcon;

  @NonNull
  public final ImageView ivOfflineIcon;

  @NonNull
  public final ImageView ivSoundWave;

  /**
   * Only looked up here; this binding does not create, hold or release the surface behind it.
   */
  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvOfflineTip;

  /**
   * Declared as plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View vHeaderBlurShadow;

  /**
   * Found below the root by its own ID. It shares its type with rootView, but it is looked up, not
   * cast from the root.
   */
  @NonNull
  public final ConstraintLayout viewOffline;

  private ViewVideoBelraTraRoomHostMaiBitShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeader, @NonNull ImageView ivHeaderBlur,
      @NonNull ImageView ivHeaderIcon, @NonNull ImageView ivOfflineIcon,
      @NonNull ImageView ivSoundWave, @NonNull SurfaceView surfaceView,
      @NonNull TextView tvOfflineTip, @NonNull View vHeaderBlurShadow,
      @NonNull ConstraintLayout viewOffline) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivHeaderBlur = ivHeaderBlur;
    this.ivHeaderIcon = ivHeaderIcon;
    this.ivOfflineIcon = ivOfflineIcon;
    this.ivSoundWave = ivSoundWave;
    this.surfaceView = surfaceView;
    this.tvOfflineTip = tvOfflineTip;
    this.vHeaderBlurShadow = vHeaderBlurShadow;
    this.viewOffline = viewOffline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoBelraTraRoomHostMaiBitShowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoBelraTraRoomHostMaiBitShowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching waits for the check below, so it happens
    // at most once.
    View root = inflater.inflate(R.layout.view_video_high_chat_room_host_mai_bit_show, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoBelraTraRoomHostMaiBitShowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id still naming it. If surfaceView and viewOffline were both
    // absent, only surfaceView would be reported, since it is checked first.
    missingId: {
      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivHeaderBlur;
      ImageView ivHeaderBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBlur == null) {
        break missingId;
      }

      id = R.id.ivHeaderIcon;
      ImageView ivHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderIcon == null) {
        break missingId;
      }

      id = R.id.ivOfflineIcon;
      ImageView ivOfflineIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOfflineIcon == null) {
        break missingId;
      }

      id = R.id.ivSoundWave;
      ImageView ivSoundWave = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundWave == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      // The assignment casts the found view, so a view with this ID but of another class throws
      // ClassCastException here instead of reaching the missing-view path.
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tvOfflineTip;
      TextView tvOfflineTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineTip == null) {
        break missingId;
      }

      id = R.id.vHeaderBlurShadow;
      View vHeaderBlurShadow = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderBlurShadow == null) {
        break missingId;
      }

      id = R.id.viewOffline;
      ConstraintLayout viewOffline = ViewBindings.findChildViewById(rootView, id);
      if (viewOffline == null) {
        break missingId;
      }

      return new ViewVideoBelraTraRoomHostMaiBitShowBinding((ConstraintLayout) rootView, ivHeader,
          ivHeaderBlur, ivHeaderIcon, ivOfflineIcon, ivSoundWave, surfaceView, tvOfflineTip,
          vHeaderBlurShadow, viewOffline);
    }
    // getResourceName expands id into its package:type/name form, so the message identifies the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

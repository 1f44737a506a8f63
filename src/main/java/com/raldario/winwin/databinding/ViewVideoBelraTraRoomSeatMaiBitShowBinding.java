/*
 * Wraps one inflated seat layout and keeps direct references to its nine child views, so callers
 * can reach them without repeated lookups. A caller either calls inflate, which builds the layout
 * from resources and passes its root to bind, or calls bind on a view tree it already has. bind
 * looks up every child by id in a fixed order and builds an instance only once all nine are found,
 * so every public field is set and stays unchanged for the life of the object. The root must be a
 * ConstraintLayout because bind casts it.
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

import com.noober.background.view.BLImageView;
import com.raldario.winwin.R;

public final class ViewVideoBelraTraRoomSeatMaiBitShowBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns the concrete ConstraintLayout type so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivApplyHeader;

  @NonNull
  public final BLImageView ivApplyLoading;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivHeaderBlur;

  @NonNull
  public final ImageView ivSeatLock;

  @NonNull
  public final ImageView ivSoundWave;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvSeatNum;

  @NonNull
  public final View vHeaderBlurShadow;

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null.
   */
  private ViewVideoBelraTraRoomSeatMaiBitShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivApplyHeader, @NonNull BLImageView ivApplyLoading,
      @NonNull ImageView ivHeader, @NonNull ImageView ivHeaderBlur, @NonNull ImageView ivSeatLock,
      @NonNull ImageView ivSoundWave, @NonNull SurfaceView surfaceView,
      @NonNull TextView tvSeatNum, @NonNull View vHeaderBlurShadow) {
    this.rootView = rootView;
    this.ivApplyHeader = ivApplyHeader;
    this.ivApplyLoading = ivApplyLoading;
    this.ivHeader = ivHeader;
    this.ivHeaderBlur = ivHeaderBlur;
    this.ivSeatLock = ivSeatLock;
    this.ivSoundWave = ivSoundWave;
    this.surfaceView = surfaceView;
    this.tvSeatNum = tvSeatNum;
    this.vHeaderBlurShadow = vHeaderBlurShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoBelraTraRoomSeatMaiBitShowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is left detached and its layout_ attributes get no
    // parent params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoBelraTraRoomSeatMaiBitShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because with true the inflater would
    // return the parent instead of the layout root and bind would then cast the wrong view;
    // attaching is done by hand just after.
    View root = inflater.inflate(R.layout.view_video_high_chat_room_seat_mai_bit_show, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoBelraTraRoomSeatMaiBitShowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and is reported by its resource name.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed. If
    // ivApplyHeader and ivApplyLoading are found but ivHeader is not, the block stops at the third
    // lookup and the message names ivHeader; views later in the order are never looked up.
    missingId: {
      id = R.id.ivApplyHeader;
      ImageView ivApplyHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyHeader == null) {
        break missingId;
      }

      id = R.id.ivApplyLoading;
      BLImageView ivApplyLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyLoading == null) {
        break missingId;
      }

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

      id = R.id.ivSeatLock;
      ImageView ivSeatLock = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatLock == null) {
        break missingId;
      }

      id = R.id.ivSoundWave;
      ImageView ivSoundWave = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundWave == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tvSeatNum;
      TextView tvSeatNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatNum == null) {
        break missingId;
      }

      id = R.id.vHeaderBlurShadow;
      View vHeaderBlurShadow = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderBlurShadow == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ViewVideoBelraTraRoomSeatMaiBitShowBinding((ConstraintLayout) rootView,
          ivApplyHeader, ivApplyLoading, ivHeader, ivHeaderBlur, ivSeatLock, ivSoundWave,
          surfaceView, tvSeatNum, vHeaderBlurShadow);
    }
    // getResourceName turns the failed id into its full package:type/entry name, which says more
    // in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

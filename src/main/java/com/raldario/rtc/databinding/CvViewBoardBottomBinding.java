/*
 * Binds a FrameLayout bar with three required ImageViews looked up by id: img_default,
 * iv_close_board and iv_record_board. Callers either inflate a fresh copy, which is handed to
 * bind, or bind an existing view. Every returned binding has all three images non-null, and
 * getRoot returns the root cast to FrameLayout.
 */
package com.raldario.rtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.rtc.R;

public final class CvViewBoardBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgDefault;

  @NonNull
  public final ImageView ivCloseBoard;

  @NonNull
  public final ImageView ivRecordBoard;

  @NonNull
  public static CvViewBoardBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvViewBoardBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the returned view is the layout's root. If attachToParent were forwarded
    // instead, the inflater would return the parent and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.cv_view_board_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private CvViewBoardBottomBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgDefault,
      @NonNull ImageView ivCloseBoard, @NonNull ImageView ivRecordBoard) {
    this.rootView = rootView;
    this.imgDefault = imgDefault;
    this.ivCloseBoard = ivCloseBoard;
    this.ivRecordBoard = ivRecordBoard;
  }

  @NonNull
  public static CvViewBoardBottomBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.img_default;
      // The lookup descends through the root's children and yields null when no view carries the
      // id, which is what triggers the break.
      ImageView imgDefault = ViewBindings.findChildViewById(rootView, id);
      if (imgDefault == null) {
        break missingId;
      }

      id = R.id.iv_close_board;
      ImageView ivCloseBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBoard == null) {
        break missingId;
      }

      id = R.id.iv_record_board;
      ImageView ivRecordBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordBoard == null) {
        break missingId;
      }

      return new CvViewBoardBottomBinding((FrameLayout) rootView, imgDefault, ivCloseBoard,
          ivRecordBoard);
    }
    // getResourceName turns the int id into its full package-qualified resource name for the
    // message. For example, when only the last image is missing, the name ends in
    // id/iv_record_board.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

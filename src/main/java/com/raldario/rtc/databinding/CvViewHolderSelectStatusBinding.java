/*
 * Binds a LinearLayout item with a selection icon, a background container, a title and a marker
 * view, all required. bind checks ids in a fixed order and reuses the root as llContent. It either
 * returns a binding whose fields are all non-null or throws naming the first missing id, and
 * getRoot and llContent are the same object.
 */
package com.raldario.rtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.rtc.R;

public final class CvViewHolderSelectStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectOptions;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSelectBackground;

  @NonNull
  public final TextView tvTitleFaceOptions;

  @NonNull
  public final View vFaceOptions;

  @NonNull
  public static CvViewHolderSelectStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvViewHolderSelectStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root, not the parent, must reach bind, so the inflater is told not to attach
    // and the optional attach is done separately.
    View root = inflater.inflate(R.layout.cv_view_holder_select_status, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private CvViewHolderSelectStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelectOptions, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llSelectBackground, @NonNull TextView tvTitleFaceOptions,
      @NonNull View vFaceOptions) {
    this.rootView = rootView;
    this.ivSelectOptions = ivSelectOptions;
    this.llContent = llContent;
    this.llSelectBackground = llSelectBackground;
    this.tvTitleFaceOptions = tvTitleFaceOptions;
    this.vFaceOptions = vFaceOptions;
  }

  @NonNull
  public static CvViewHolderSelectStatusBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.iv_select_options;
      ImageView ivSelectOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectOptions == null) {
        break missingId;
      }

      // llContent needs no id, so id keeps iv_select_options until the next assignment. Every
      // break follows a fresh assignment, so the message names the lookup that failed.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.ll_select_background;
      // ll_select_background must resolve to a LinearLayout; a view of another class with this id
      // throws ClassCastException on assignment.
      LinearLayout llSelectBackground = ViewBindings.findChildViewById(rootView, id);
      if (llSelectBackground == null) {
        break missingId;
      }

      id = R.id.tv_title_face_options;
      TextView tvTitleFaceOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFaceOptions == null) {
        break missingId;
      }

      id = R.id.v_face_options;
      View vFaceOptions = ViewBindings.findChildViewById(rootView, id);
      if (vFaceOptions == null) {
        break missingId;
      }

      return new CvViewHolderSelectStatusBinding((LinearLayout) rootView, ivSelectOptions,
          llContent, llSelectBackground, tvTitleFaceOptions, vFaceOptions);
    }
    // Reached only through a break. For example, with tv_title_face_options missing, the message
    // ends in id/tv_title_face_options.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

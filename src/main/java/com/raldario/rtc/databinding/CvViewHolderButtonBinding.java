/*
 * Binds a LinearLayout list item with an icon, a title, a scrolling description and a marker view,
 * all required. bind checks four ids in order and takes llContent straight from the root rather
 * than by lookup, so llContent and getRoot return the same LinearLayout. A lookup miss stops
 * binding and throws with the missing id's resource name.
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

import com.dorratro.labcv.effect.view.MarqueeTextView;
import com.raldario.rtc.R;

public final class CvViewHolderButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFaceOptions;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MarqueeTextView tvDescFaceOptions;

  @NonNull
  public final TextView tvTitleFaceOptions;

  @NonNull
  public final View vFaceOptions;

  @NonNull
  public static CvViewHolderButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvViewHolderButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that the layout's root, not the parent, is passed
    // to bind.
    View root = inflater.inflate(R.layout.cv_view_holder_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private CvViewHolderButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFaceOptions,
      @NonNull LinearLayout llContent, @NonNull MarqueeTextView tvDescFaceOptions,
      @NonNull TextView tvTitleFaceOptions, @NonNull View vFaceOptions) {
    this.rootView = rootView;
    this.ivFaceOptions = ivFaceOptions;
    this.llContent = llContent;
    this.tvDescFaceOptions = tvDescFaceOptions;
    this.tvTitleFaceOptions = tvTitleFaceOptions;
    this.vFaceOptions = vFaceOptions;
  }

  @NonNull
  public static CvViewHolderButtonBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.iv_face_options;
      ImageView ivFaceOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceOptions == null) {
        break missingId;
      }

      // No id is looked up or assigned for llContent. A root that is not a LinearLayout throws
      // ClassCastException here, and a failure on the next lookup still reports
      // tv_desc_face_options.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_desc_face_options;
      // The assignment casts the found view to MarqueeTextView, so a view of another class with
      // this id throws ClassCastException rather than breaking out.
      MarqueeTextView tvDescFaceOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvDescFaceOptions == null) {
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

      return new CvViewHolderButtonBinding((LinearLayout) rootView, ivFaceOptions, llContent,
          tvDescFaceOptions, tvTitleFaceOptions, vFaceOptions);
    }
    // Suppose the icon, description and title exist but v_face_options is absent. id was set at
    // the last step, so the message names v_face_options.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

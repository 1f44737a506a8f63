/*
 * Binds a LinearLayout row holding a plain View dot and a TextView label, both required and looked
 * up under the root by id. Inflation follows the same path as the other bindings: inflate without
 * attaching, optionally add to the parent, then bind. bind throws rather than returning a partial
 * binding.
 */
package com.raldario.rtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.rtc.R;

public final class CvLayoutRadioTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View imgDot;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public static CvLayoutRadioTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvLayoutRadioTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cv_layout_radio_text, parent, false);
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

  private CvLayoutRadioTextBinding(@NonNull LinearLayout rootView, @NonNull View imgDot,
      @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.imgDot = imgDot;
    this.tvItem = tvItem;
  }

  @NonNull
  public static CvLayoutRadioTextBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.img_dot;
      // imgDot is typed as a bare View, so any view class carrying this id is accepted here.
      View imgDot = ViewBindings.findChildViewById(rootView, id);
      if (imgDot == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when both
      // children were found.
      return new CvLayoutRadioTextBinding((LinearLayout) rootView, imgDot, tvItem);
    }
    // id still holds the last id tried. For example, if img_dot was found but tv_item was not, id
    // holds tv_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps a FrameLayout-rooted header and looks up three required children by id: a
 * ColorListView, an ImageView and a TextView. Every path through inflate ends in bind. bind either
 * returns a binding holding all three or throws naming the first id not found, so a returned
 * binding never has a null field.
 */
package com.raldario.rtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratro.labcv.effect.view.ColorListView;
import com.raldario.rtc.R;

public final class CvLayoutEffectBoardHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorListView colorList;

  @NonNull
  public final ImageView ivCloseMakeupOption;

  @NonNull
  public final TextView tvTitleIdentify;

  @NonNull
  public static CvLayoutEffectBoardHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvLayoutEffectBoardHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's root instead of the parent, and
    // attaching afterwards keeps bind working on that root.
    View root = inflater.inflate(R.layout.cv_layout_effect_board_head, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private CvLayoutEffectBoardHeadBinding(@NonNull FrameLayout rootView,
      @NonNull ColorListView colorList, @NonNull ImageView ivCloseMakeupOption,
      @NonNull TextView tvTitleIdentify) {
    this.rootView = rootView;
    this.colorList = colorList;
    this.ivCloseMakeupOption = ivCloseMakeupOption;
    this.tvTitleIdentify = tvTitleIdentify;
  }

  @NonNull
  public static CvLayoutEffectBoardHeadBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.color_list;
      // The found view is cast to the declared type on assignment, so a child with this id but of
      // another class throws ClassCastException instead of breaking out.
      ColorListView colorList = ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }

      id = R.id.iv_close_makeup_option;
      ImageView ivCloseMakeupOption = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseMakeupOption == null) {
        break missingId;
      }

      id = R.id.tv_title_identify;
      TextView tvTitleIdentify = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleIdentify == null) {
        break missingId;
      }

      return new CvLayoutEffectBoardHeadBinding((FrameLayout) rootView, colorList,
          ivCloseMakeupOption, tvTitleIdentify);
    }
    // Only reached after a break. Ids are checked in order, so if both iv_close_makeup_option and
    // tv_title_identify are absent, the message names iv_close_makeup_option.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

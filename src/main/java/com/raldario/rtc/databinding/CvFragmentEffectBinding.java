/*
 * Binds the cv_fragment_effect layout to a LinearLayout root plus seven required child views of
 * mixed platform and library types. inflate creates the tree, optionally attaches it, and hands
 * the root to bind. bind walks the children in a fixed order inside a labelled block and either
 * constructs the binding with all seven or throws for the first one it cannot find. Because the
 * fields are final and set only through bind, a constructed binding never holds a null view.
 */
package com.raldario.rtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratro.labcv.effect.view.ColorListView;
import com.dorratro.labcv.effect.view.ProgressBar;
import com.dorratro.labcv.effect.view.RadioTextView;
import com.raldario.rtc.R;

public final class CvFragmentEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorListView colorListAbove;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final ImageView imgCompare;

  @NonNull
  public final LinearLayout llContentv;

  @NonNull
  public final ProgressBar pb1;

  @NonNull
  public final RadioTextView rtColdWarm;

  @NonNull
  public final RadioTextView rtIntensity;

  private CvFragmentEffectBinding(@NonNull LinearLayout rootView,
      @NonNull ColorListView colorListAbove, @NonNull FrameLayout flClose,
      @NonNull ImageView imgCompare, @NonNull LinearLayout llContentv, @NonNull ProgressBar pb1,
      @NonNull RadioTextView rtColdWarm, @NonNull RadioTextView rtIntensity) {
    this.rootView = rootView;
    this.colorListAbove = colorListAbove;
    this.flClose = flClose;
    this.imgCompare = imgCompare;
    this.llContentv = llContentv;
    this.pb1 = pb1;
    this.rtColdWarm = rtColdWarm;
    this.rtIntensity = rtIntensity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvFragmentEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvFragmentEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; attaching afterwards keeps
    // bind working on that root instead of the parent.
    View root = inflater.inflate(R.layout.cv_fragment_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvFragmentEffectBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block by break skips the return, so control reaches the throw with id set to the
    // last lookup attempted.
    missingId: {
      id = R.id.color_list_above;
      ColorListView colorListAbove = ViewBindings.findChildViewById(rootView, id);
      if (colorListAbove == null) {
        break missingId;
      }

      id = R.id.fl_close;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.img_compare;
      ImageView imgCompare = ViewBindings.findChildViewById(rootView, id);
      if (imgCompare == null) {
        break missingId;
      }

      id = R.id.ll_contentv;
      LinearLayout llContentv = ViewBindings.findChildViewById(rootView, id);
      if (llContentv == null) {
        break missingId;
      }

      // ProgressBar here is the imported com.dorratro.labcv.effect.view class, not
      // android.widget.ProgressBar; a view of another type under pb1 fails with ClassCastException
      // at this assignment.
      id = R.id.pb1;
      ProgressBar pb1 = ViewBindings.findChildViewById(rootView, id);
      if (pb1 == null) {
        break missingId;
      }

      id = R.id.rt_cold_warm;
      RadioTextView rtColdWarm = ViewBindings.findChildViewById(rootView, id);
      if (rtColdWarm == null) {
        break missingId;
      }

      // rt_intensity is checked last, so it is reported only when all six earlier views were
      // found.
      id = R.id.rt_intensity;
      RadioTextView rtIntensity = ViewBindings.findChildViewById(rootView, id);
      if (rtIntensity == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the two RadioTextView values share a
      // type, so swapping them would still compile.
      return new CvFragmentEffectBinding((LinearLayout) rootView, colorListAbove, flClose,
          imgCompare, llContentv, pb1, rtColdWarm, rtIntensity);
    }
    // A missing rt_intensity, for example, is reported as "com.raldario.rtc:id/rt_intensity".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the cv_fragment_board layout. inflate builds the tree and passes its root to bind, which
 * looks up the two FrameLayouts, the TabLayout and the NoAnimationViewPager, and throws if any of
 * them is absent. The resulting object holds the LinearLayout root and the four child views as
 * final fields, so a caller reaches every view without further lookups.
 */
package com.raldario.rtc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorratro.labcv.effect.fragment.NoAnimationViewPager;
import com.google.android.material.tabs.TabLayout;
import com.raldario.rtc.R;

public final class CvFragmentBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBoardContent;

  @NonNull
  public final FrameLayout flBoardHead;

  @NonNull
  public final TabLayout tlBoardHead;

  @NonNull
  public final NoAnimationViewPager vpBoardContent;

  private CvFragmentBoardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBoardContent, @NonNull FrameLayout flBoardHead,
      @NonNull TabLayout tlBoardHead, @NonNull NoAnimationViewPager vpBoardContent) {
    this.rootView = rootView;
    this.flBoardContent = flBoardContent;
    this.flBoardHead = flBoardHead;
    this.tlBoardHead = tlBoardHead;
    this.vpBoardContent = vpBoardContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvFragmentBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvFragmentBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens after inflation, so the
    // returned root is always the inflated layout.
    View root = inflater.inflate(R.layout.cv_fragment_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvFragmentBoardBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the ID
    // whose lookup just failed.
    int id;
    // Lookups run in field order and the first null breaks out; if both fl_board_head and
    // vp_board_content are missing, only fl_board_head is reported.
    missingId: {
      id = R.id.fl_board_content;
      FrameLayout flBoardContent = ViewBindings.findChildViewById(rootView, id);
      if (flBoardContent == null) {
        break missingId;
      }

      id = R.id.fl_board_head;
      FrameLayout flBoardHead = ViewBindings.findChildViewById(rootView, id);
      if (flBoardHead == null) {
        break missingId;
      }

      id = R.id.tl_board_head;
      TabLayout tlBoardHead = ViewBindings.findChildViewById(rootView, id);
      if (tlBoardHead == null) {
        break missingId;
      }

      id = R.id.vp_board_content;
      NoAnimationViewPager vpBoardContent = ViewBindings.findChildViewById(rootView, id);
      if (vpBoardContent == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CvFragmentBoardBinding((LinearLayout) rootView, flBoardContent, flBoardHead,
          tlBoardHead, vpBoardContent);
    }
    // getResourceName gives "package:type/entry", for example "com.raldario.rtc:id/tl_board_head".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the room_function_rank_total_gift_coin layout, whose root is one BLTextView that is also
 * the only view exposed. Both inflate overloads inflate the layout and pass the root to bind,
 * which casts it without any id lookup.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;

public final class RoomFunctionRankTotalGiftCoinBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  /**
   * Holds the same object as rootView, so text set through tv shows on the view getRoot() returns.
   */
  @NonNull
  public final BLTextView tv;

  @NonNull
  public static RoomFunctionRankTotalGiftCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFunctionRankTotalGiftCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.room_function_rank_total_gift_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public BLTextView getRoot() {
    return rootView;
  }

  private RoomFunctionRankTotalGiftCoinBinding(@NonNull BLTextView rootView,
      @NonNull BLTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @NonNull
  public static RoomFunctionRankTotalGiftCoinBinding bind(@NonNull View rootView) {
    // A null root throws with the message rootView; a root of any type other than BLTextView
    // throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is also the only bound view
    return new RoomFunctionRankTotalGiftCoinBinding((BLTextView) rootView, (BLTextView) rootView);
  }
}

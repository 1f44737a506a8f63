/*
 * Wraps the room_function_rank_total_bet_coin layout, whose root is a single BLTextView and the
 * only view exposed. The inflate overloads inflate the layout and pass its root to bind, which
 * does no id lookup.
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

public final class RoomFunctionRankTotalBetCoinBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  /**
   * Reads and writes through tv, such as setting new text, act on the same view that getRoot()
   * returns.
   */
  @NonNull
  public final BLTextView tv;

  @NonNull
  public static RoomFunctionRankTotalBetCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFunctionRankTotalBetCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by addView only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.room_function_rank_total_bet_coin, parent, false);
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

  private RoomFunctionRankTotalBetCoinBinding(@NonNull BLTextView rootView,
      @NonNull BLTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @NonNull
  public static RoomFunctionRankTotalBetCoinBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message rootView; any other root that is not a
    // BLTextView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is also the only bound view
    return new RoomFunctionRankTotalBetCoinBinding((BLTextView) rootView, (BLTextView) rootView);
  }
}

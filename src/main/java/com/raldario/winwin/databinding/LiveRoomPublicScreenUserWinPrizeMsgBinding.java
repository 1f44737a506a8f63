/*
 * Wraps the user-win-prize message layout, a single BLTextView that is the root and is also
 * exposed as tvMsg. inflate builds the view and hands it to bind, which checks for null and casts.
 * The binding holds no child lookups, so tvMsg and getRoot return the same view.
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

public final class LiveRoomPublicScreenUserWinPrizeMsgBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final BLTextView tvMsg;

  private LiveRoomPublicScreenUserWinPrizeMsgBinding(@NonNull BLTextView rootView,
      @NonNull BLTextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPublicScreenUserWinPrizeMsgBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPublicScreenUserWinPrizeMsgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the conditional addView attaches, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.live_room_public_screen_user_win_prize_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPublicScreenUserWinPrizeMsgBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting requires the layout's root to be a BLTextView.
    BLTextView tvMsg = (BLTextView) rootView;

    return new LiveRoomPublicScreenUserWinPrizeMsgBinding((BLTextView) rootView, tvMsg);
  }
}

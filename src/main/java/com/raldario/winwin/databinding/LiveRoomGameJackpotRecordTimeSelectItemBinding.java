/*
 * Wraps a list item layout whose root is itself the time TextView, so there are no children to
 * search. bind casts the given view and stores that same object twice, once as the root and once
 * as tvTime.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.winwin.R;

public final class LiveRoomGameJackpotRecordTimeSelectItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public static LiveRoomGameJackpotRecordTimeSelectItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomGameJackpotRecordTimeSelectItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_room_game_jackpot_record_time_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  private LiveRoomGameJackpotRecordTimeSelectItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvTime = tvTime;
  }

  @NonNull
  public static LiveRoomGameJackpotRecordTimeSelectItemBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with the message "rootView". Without it, a
    // null would fail later in the cast or the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }


      // A root that is not a TextView makes this cast throw ClassCastException. After it succeeds,
      // tvTime and getRoot() return the same object, so changing one changes the other.
      TextView tvTime = (TextView) rootView;


      return new LiveRoomGameJackpotRecordTimeSelectItemBinding((TextView) rootView, tvTime);
  }
}

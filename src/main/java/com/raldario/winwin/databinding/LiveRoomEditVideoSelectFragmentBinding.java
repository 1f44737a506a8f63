/*
 * Binds the views of the live_room_edit_video_select_fragment layout, in which every field is
 * optional. Its bind, unlike the others, never throws for a missing view and never casts the root,
 * so callers must null-check each list and text view before use.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class LiveRoomEditVideoSelectFragmentBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind applies no cast, so a root of any type is accepted.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final RecyclerView rcv;

  @Nullable
  public final RecyclerView rcvLand;

  @Nullable
  public final TextView tvCreateTip;

  @Nullable
  public final TextView tvRoomVideo;

  private LiveRoomEditVideoSelectFragmentBinding(@NonNull View rootView, @Nullable RecyclerView rcv,
      @Nullable RecyclerView rcvLand, @Nullable TextView tvCreateTip,
      @Nullable TextView tvRoomVideo) {
    this.rootView = rootView;
    this.rcv = rcv;
    this.rcvLand = rcvLand;
    this.tvCreateTip = tvCreateTip;
    this.tvRoomVideo = tvRoomVideo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomEditVideoSelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomEditVideoSelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.live_room_edit_video_select_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomEditVideoSelectFragmentBinding bind(@NonNull View rootView) {
    // All views of this layout are optional.
    RecyclerView rcv = ViewBindings.findChildViewById(rootView, R.id.rcv);

    // Each lookup returns null when the view is absent, and bind keeps that null as it is.
    RecyclerView rcvLand = ViewBindings.findChildViewById(rootView, R.id.rcv_land);

    TextView tvCreateTip = ViewBindings.findChildViewById(rootView, R.id.tvCreateTip);

    TextView tvRoomVideo = ViewBindings.findChildViewById(rootView, R.id.tvRoomVideo);

    // Always returns a binding, even if all four lookups came back null.
    return new LiveRoomEditVideoSelectFragmentBinding(rootView, rcv, rcvLand, tvCreateTip,
        tvRoomVideo);
  }
}

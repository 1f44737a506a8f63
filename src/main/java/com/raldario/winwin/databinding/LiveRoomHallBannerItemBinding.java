/*
 * Binds the single Banner of the hall banner item layout, whose root is a ConstraintLayout. The
 * inflate overloads inflate the layout and pass the root to bind. bind finds the banner by id and
 * either returns a holder or throws if the banner is absent.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.youth.banner.Banner;

public final class LiveRoomHallBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner liveBanner;

  private LiveRoomHallBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner liveBanner) {
    this.rootView = rootView;
    this.liveBanner = liveBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHallBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHallBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent shape the layout params without adding
    // the view. The explicit addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.live_room_hall_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHallBannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.liveBanner;
      Banner liveBanner = ViewBindings.findChildViewById(rootView, id);
      if (liveBanner == null) {
        break missingId;
      }

      return new LiveRoomHallBannerItemBinding((ConstraintLayout) rootView, liveBanner);
    }
    // Reached only when the banner lookup fails; id then holds R.id.liveBanner, and its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated live_room_widget_view_control_layout whose root is itself a WebViewWrapper, so
 * the binding exposes only that root and needs no child lookups.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.web.widget.WebViewWrapper;

public final class LiveRoomWidgetViewControlLayoutBinding implements ViewBinding {
  @NonNull
  private final WebViewWrapper rootView;

  @NonNull
  public static LiveRoomWidgetViewControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomWidgetViewControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached so bind receives the WebViewWrapper itself; a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.live_room_widget_view_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public WebViewWrapper getRoot() {
    return rootView;
  }

  private LiveRoomWidgetViewControlLayoutBinding(@NonNull WebViewWrapper rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static LiveRoomWidgetViewControlLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime. Without this check the cast below would accept null and
    // getRoot would later return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LiveRoomWidgetViewControlLayoutBinding((WebViewWrapper) rootView);
  }
}

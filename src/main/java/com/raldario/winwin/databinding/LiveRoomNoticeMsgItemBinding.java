/*
 * Binds the notice-message layout, whose root is a BLLinearLayout, to its single BLTextView.
 * Inflating and binding an existing view both end in bind. bind fails with the id's resource name
 * if the text view is absent.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.raldario.winwin.R;

public final class LiveRoomNoticeMsgItemBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLTextView tvMsg;

  @NonNull
  public static LiveRoomNoticeMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomNoticeMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and attached afterward by addView, so bind receives the item
    // view and not the parent. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.live_room_notice_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  private LiveRoomNoticeMsgItemBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLTextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static LiveRoomNoticeMsgItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The field tvMsg is looked up under the id tv_msg, so the layout must declare that id.
      id = R.id.tv_msg;
      BLTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // bind must receive a BLLinearLayout root; a root of another type passes the lookup but
      // fails this cast with ClassCastException.
      return new LiveRoomNoticeMsgItemBinding((BLLinearLayout) rootView, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

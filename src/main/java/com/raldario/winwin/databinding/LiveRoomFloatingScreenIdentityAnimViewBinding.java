/*
 * Binds the identity floating-screen layout, a ConstraintLayout root with one bound child, the
 * marquee message view tv_msg, the same shape as the hi-chat battle binding. inflate creates the
 * tree and defers to bind. bind fails with that view's resource name if it is absent, so a
 * returned binding never holds a null tvMsg.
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
import com.raldario.winwin.widgit.MarqueeTextNewView;

public final class LiveRoomFloatingScreenIdentityAnimViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarqueeTextNewView tvMsg;

  private LiveRoomFloatingScreenIdentityAnimViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarqueeTextNewView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomFloatingScreenIdentityAnimViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomFloatingScreenIdentityAnimViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout parameters only; attaching follows and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.live_room_floating_screen_identity_anim_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomFloatingScreenIdentityAnimViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // This is the only lookup, so the error below always names tv_msg.
      id = R.id.tv_msg;
      MarqueeTextNewView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Throws ClassCastException if the top element is not a ConstraintLayout.
      return new LiveRoomFloatingScreenIdentityAnimViewBinding((ConstraintLayout) rootView, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

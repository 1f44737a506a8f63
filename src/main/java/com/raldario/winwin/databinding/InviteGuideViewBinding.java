/*
 * Builds a typed holder for the invite guide layout: a FrameLayout root and one TextView for the
 * tip. Creation goes inflate then bind, or bind alone on an existing view, and the holder keeps no
 * other state.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;

public final class InviteGuideViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvGuideTip;

  @NonNull
  public static InviteGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attach false lets the root take layout params suited to
    // that parent even when the caller adds it later.
    View root = inflater.inflate(R.layout.invite_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private InviteGuideViewBinding(@NonNull FrameLayout rootView, @NonNull TextView tvGuideTip) {
    this.rootView = rootView;
    this.tvGuideTip = tvGuideTip;
  }

  @NonNull
  public static InviteGuideViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The reward guide layout uses the same id name, but this lookup only searches the children
      // of this root.
      id = R.id.tvGuideTip;
      TextView tvGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTip == null) {
        break missingId;
      }

      return new InviteGuideViewBinding((FrameLayout) rootView, tvGuideTip);
    }
    // getResourceName turns the int id back into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the live_room_hall_top_item layout, which places two LiveHallRoomItemView children and a
 * Banner under a ConstraintLayout root. The inflate overloads feed the inflated root to bind,
 * which finds listItem1, listItem2 and liveBanner in that order. It builds the binding only when
 * all three exist.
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
import com.raldario.winwin.ui.live.widgit.LiveHallRoomItemView;
import com.youth.banner.Banner;

public final class LiveRoomHallTopItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveHallRoomItemView listItem1;

  @NonNull
  public final LiveHallRoomItemView listItem2;

  @NonNull
  public final Banner liveBanner;

  private LiveRoomHallTopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveHallRoomItemView listItem1, @NonNull LiveHallRoomItemView listItem2,
      @NonNull Banner liveBanner) {
    this.rootView = rootView;
    this.listItem1 = listItem1;
    this.listItem2 = listItem2;
    this.liveBanner = liveBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHallTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHallTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so the inflater hands back the layout root, not parent, while parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.live_room_hall_top_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHallTopItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.listItem1;
      // The lookup result is cast to the declared variable type at this assignment, so a view with
      // this id but a different class fails with ClassCastException rather than returning null.
      LiveHallRoomItemView listItem1 = ViewBindings.findChildViewById(rootView, id);
      if (listItem1 == null) {
        break missingId;
      }

      id = R.id.listItem2;
      LiveHallRoomItemView listItem2 = ViewBindings.findChildViewById(rootView, id);
      if (listItem2 == null) {
        break missingId;
      }

      id = R.id.liveBanner;
      Banner liveBanner = ViewBindings.findChildViewById(rootView, id);
      if (liveBanner == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout for the cast to succeed.
      return new LiveRoomHallTopItemBinding((ConstraintLayout) rootView, listItem1, listItem2,
          liveBanner);
    }
    // id still holds the last value assigned before the break, which is the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

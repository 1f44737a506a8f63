/*
 * Binds the live_room_hall_star_fragment layout to typed fields. The inflate overloads inflate the
 * layout and pass its root to bind, which looks up each required child by id and builds the
 * binding only when all six are found. The binding holds final references, so it keeps pointing at
 * the same views for its whole life.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.raldario.winwin.R;

public final class LiveRoomHallStarFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTopView;

  @NonNull
  public final ImageView ivExternalLogo;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final View vTopBg;

  private LiveRoomHallStarFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTopView, @NonNull ImageView ivExternalLogo,
      @NonNull ImageView ivSearch, @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl,
      @NonNull View vTopBg) {
    this.rootView = rootView;
    this.flTopView = flTopView;
    this.ivExternalLogo = ivExternalLogo;
    this.ivSearch = ivSearch;
    this.rv = rv;
    this.srl = srl;
    this.vTopBg = vTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomHallStarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomHallStarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the inflater can create layout params for the root, but attachment is
    // left off here because an attaching inflate returns the parent, and bind must receive the
    // layout root itself.
    View root = inflater.inflate(R.layout.live_room_hall_star_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomHallStarFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Children are checked in a fixed order and the first absent one ends the search, so if both
      // ivSearch and srl are missing, the error reports ivSearch only.
      id = R.id.flTopView;
      FrameLayout flTopView = ViewBindings.findChildViewById(rootView, id);
      if (flTopView == null) {
        break missingId;
      }

      id = R.id.ivExternalLogo;
      ImageView ivExternalLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivExternalLogo == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.vTopBg;
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new LiveRoomHallStarFragmentBinding((ConstraintLayout) rootView, flTopView,
          ivExternalLogo, ivSearch, rv, srl, vTopBg);
    }
    // Converts the numeric id to its resource name so the thrown message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the PK friend list layout, holding its search field, clear button, list and refresh
 * container as typed fields so callers skip repeated view lookups. Both inflate overloads inflate
 * the layout and pass the root to bind, which looks up each required child by id and builds the
 * binding only when all four are found. The constructor is private, so bind is the only path that
 * creates an instance, and every field is final once built.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLEditText;
import com.raldario.winwin.R;

public final class LiveRoomPkFriendFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; bind casts the given view to
   * LinearLayout, so a root of another type fails with a ClassCastException before any binding is
   * returned.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLEditText etSearch;

  @NonNull
  public final ImageButton ivEtClear;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final SwipeRefreshLayout srl;

  private LiveRoomPkFriendFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BLEditText etSearch, @NonNull ImageButton ivEtClear, @NonNull RecyclerView rcv,
      @NonNull SwipeRefreshLayout srl) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivEtClear = ivEtClear;
    this.rcv = rcv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkFriendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root: with no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkFriendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root; attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.live_room_pk_friend_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkFriendFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Views are looked up in field order and the first absent one ends the search: with etSearch
    // and ivEtClear present but rcv absent, id holds R.id.rcv, srl is never looked up, and control
    // falls through to the throw.
    missingId: {
      id = R.id.etSearch;
      BLEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivEtClear;
      ImageButton ivEtClear = ViewBindings.findChildViewById(rootView, id);
      if (ivEtClear == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.srl;
      SwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      return new LiveRoomPkFriendFragmentBinding((LinearLayout) rootView, etSearch, ivEtClear, rcv,
          srl);
    }
    // Converts the numeric id into its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

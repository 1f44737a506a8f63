/*
 * Binds the live_room_list_category_fragment layout, whose root is a SmartRefreshHorizontal
 * holding a RecyclerView with ID rv_live. The inflate overloads inflate the layout without
 * attaching it, optionally add it to a parent, and hand the root to bind. bind requires rv_live
 * and throws a NullPointerException naming that ID if it is absent.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.widgit.smart.SmartRefreshHorizontal;

public final class LiveRoomListCategoryFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshHorizontal rootView;

  @NonNull
  public final RecyclerView rvLive;

  /**
   * srl is the root view itself, so this field and getRoot return the same object.
   */
  @NonNull
  public final SmartRefreshHorizontal srl;

  private LiveRoomListCategoryFragmentBinding(@NonNull SmartRefreshHorizontal rootView,
      @NonNull RecyclerView rvLive, @NonNull SmartRefreshHorizontal srl) {
    this.rootView = rootView;
    this.rvLive = rvLive;
    this.srl = srl;
  }

  @Override
  @NonNull
  public SmartRefreshHorizontal getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomListCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomListCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root; attaching is done by hand below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_room_list_category_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomListCategoryFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a failed lookup the break leaves id set to the missing ID, which the code after the block
    // turns into the error message.
    missingId: {
      id = R.id.rv_live;
      RecyclerView rvLive = ViewBindings.findChildViewById(rootView, id);
      if (rvLive == null) {
        break missingId;
      }

      // The root doubles as srl; the cast throws ClassCastException if the layout root is some
      // other type.
      SmartRefreshHorizontal srl = (SmartRefreshHorizontal) rootView;

      return new LiveRoomListCategoryFragmentBinding((SmartRefreshHorizontal) rootView, rvLive,
          srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

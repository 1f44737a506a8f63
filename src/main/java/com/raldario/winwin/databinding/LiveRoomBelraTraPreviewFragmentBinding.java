/*
 * Holds typed references to the views of the live_room_high_chat_preview_fragment layout: the
 * ConstraintLayout root, a LiveRoomBelraTraPreviewSeatView and a DslTabLayout. Both inflate
 * overloads end in bind. bind looks up each child by id and throws if one is absent, and it builds
 * the holder only when every view is found. A returned instance therefore never has a null field.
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

import com.angcyo.tablayout.DslTabLayout;
import com.raldario.winwin.R;
import com.raldario.winwin.ui.room.create.video.preview.LiveRoomBelraTraPreviewSeatView;

public final class LiveRoomBelraTraPreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveRoomBelraTraPreviewSeatView belraTraPreview;

  @NonNull
  public final DslTabLayout tab;

  private LiveRoomBelraTraPreviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveRoomBelraTraPreviewSeatView belraTraPreview, @NonNull DslTabLayout tab) {
    this.rootView = rootView;
    this.belraTraPreview = belraTraPreview;
    this.tab = tab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomBelraTraPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the XML root's layout params are dropped, and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomBelraTraPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false applies the root's layout params but still returns the
    // inflated root itself. Attaching is done by hand below, so bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.live_room_high_chat_preview_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomBelraTraPreviewFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The tab is searched only after belraTraPreview is found. A missing preview view is reported
    // first, even if the tab is also absent.
    missingId: {
      id = R.id.belraTraPreview;
      // findChildViewById searches below rootView, not rootView itself.
      LiveRoomBelraTraPreviewSeatView belraTraPreview = ViewBindings.findChildViewById(rootView, id);
      if (belraTraPreview == null) {
        break missingId;
      }

      id = R.id.tab;
      DslTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root fails here with
      // ClassCastException.
      return new LiveRoomBelraTraPreviewFragmentBinding((ConstraintLayout) rootView, belraTraPreview,
          tab);
    }
    // id still holds the last id tried, so the message names the view that was missing, in the
    // form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

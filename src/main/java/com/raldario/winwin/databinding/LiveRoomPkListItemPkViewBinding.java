/*
 * Binds the live_room_pk_list_item_pk_view layout, whose FrameLayout root holds four views of the
 * LiveListItemPK1V1View, PK1V2View, PK2V2View and PK3V3View types. Inflating the layout through
 * either inflate overload constructs those views, and bind only finds them and stores references;
 * bind can also be given a root that already exists. All four must be present at once, or no
 * binding is built. Which of the four is used or shown is not decided by this class.
 */
package com.raldario.winwin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldario.winwin.R;
import com.raldario.winwin.ui.live.hall.pk.view.LiveListItemPK1V1View;
import com.raldario.winwin.ui.live.hall.pk.view.LiveListItemPK1V2View;
import com.raldario.winwin.ui.live.hall.pk.view.LiveListItemPK2V2View;
import com.raldario.winwin.ui.live.hall.pk.view.LiveListItemPK3V3View;

public final class LiveRoomPkListItemPkViewBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LiveListItemPK1V1View mPK1V1View;

  @NonNull
  public final LiveListItemPK1V2View mPK1V2View;

  @NonNull
  public final LiveListItemPK2V2View mPK2V2View;

  @NonNull
  public final LiveListItemPK3V3View mPK3V3View;

  /**
   * Called only from bind, once every one of the four views has been found.
   */
  private LiveRoomPkListItemPkViewBinding(@NonNull FrameLayout rootView,
      @NonNull LiveListItemPK1V1View mPK1V1View, @NonNull LiveListItemPK1V2View mPK1V2View,
      @NonNull LiveListItemPK2V2View mPK2V2View, @NonNull LiveListItemPK3V3View mPK3V3View) {
    this.rootView = rootView;
    this.mPK1V1View = mPK1V1View;
    this.mPK1V2View = mPK1V2View;
    this.mPK2V2View = mPK2V2View;
    this.mPK3V3View = mPK3V3View;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkListItemPkViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root has no parent-derived layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomPkListItemPkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the inflater returns this FrameLayout rather than parent; the
    // parent, if given, only supplies the root's layout params.
    View root = inflater.inflate(R.layout.live_room_pk_list_item_pk_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomPkListItemPkViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run mPK1V1View, mPK1V2View, mPK2V2View, mPK3V3View. Falling out of this block by a
    // break always leads to the throw below.
    missingId: {
      id = R.id.mPK1V1View;
      LiveListItemPK1V1View mPK1V1View = ViewBindings.findChildViewById(rootView, id);
      if (mPK1V1View == null) {
        break missingId;
      }

      id = R.id.mPK1V2View;
      LiveListItemPK1V2View mPK1V2View = ViewBindings.findChildViewById(rootView, id);
      if (mPK1V2View == null) {
        break missingId;
      }

      id = R.id.mPK2V2View;
      LiveListItemPK2V2View mPK2V2View = ViewBindings.findChildViewById(rootView, id);
      if (mPK2V2View == null) {
        break missingId;
      }

      id = R.id.mPK3V3View;
      LiveListItemPK3V3View mPK3V3View = ViewBindings.findChildViewById(rootView, id);
      if (mPK3V3View == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root view is not a FrameLayout.
      return new LiveRoomPkListItemPkViewBinding((FrameLayout) rootView, mPK1V1View, mPK1V2View,
          mPK2V2View, mPK3V3View);
    }
    // For example, a root that holds the first three views but not mPK3V3View passes three
    // lookups, breaks on the fourth, and the message names mPK3V3View.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
